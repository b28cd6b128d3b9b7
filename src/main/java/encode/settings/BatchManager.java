package encode.settings;

import java.util.ArrayList;
import java.util.List;

/**
 * The batch queue: the jobs waiting for, running in or done by the batch service, in order.
 * BatchTrackingTask stores it as JSON.
 */
public class BatchManager {
    public List<EncodeOptions> jobs = new ArrayList<>();

    public List<EncodeOptions> getJobs() {
        return jobs;
    }

    public int getJobCount() {
        return jobs.size();
    }

    public void addJob(EncodeOptions job) {
        jobs.add(job);
    }
}

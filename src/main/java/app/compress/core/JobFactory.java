package app.compress.core;

import app.job.CompressionJob;
import app.job.FileStorage;
import app.job.PreferenceStore;
import app.media.JobRequest;

/**
 * Builds one CompressionJob per request; runId is passed through unchanged.
 */
public class JobFactory {
    public FileStorage storage;
    public PreferenceStore preferences;

    public CompressionJob createJob(JobRequest request, long runId) {
        CompressionJob job = new CompressionJob(request, runId);
        return job;
    }


}

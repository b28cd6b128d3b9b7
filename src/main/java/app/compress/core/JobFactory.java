package app.compress.core;

import app.job.CompressionJob;
import app.job.FileStorage;
import app.job.PreferenceStore;
import app.model.JobRequest;

/**
 * Builds one CompressionJob per request; runId is passed through unchanged.
 */
public class JobFactory {
    public FileStorage formatHelper;
    public PreferenceStore resolutionCalculator;

    public CompressionJob createCompressionJob(JobRequest request, long runId) {
        CompressionJob job = new CompressionJob(request, runId);
        return job;
    }


}

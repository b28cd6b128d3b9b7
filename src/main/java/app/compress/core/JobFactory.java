/*
 * Creates a new CompressionJob on each call from a job request and the run id passed with it.
 */
package app.compress.core;

import app.job.CompressionJob;
import app.job.FormatHelper;
import app.job.ResolutionCalculator;
import app.model.JobRequest;

public class JobFactory {
    public FormatHelper formatHelper;
    public ResolutionCalculator resolutionCalculator;

    public CompressionJob createCompressionJob(JobRequest request, long runId) {
        return new CompressionJob(request, runId);
    }


}

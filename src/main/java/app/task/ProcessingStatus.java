/*
 * Task processing states, each with a display label that getStatusValue returns; IN_QUEUE gives In
 * Queue.
 */
package app.task;

public enum ProcessingStatus {

    SUCCESS("Successful"),
    FAILED("Failed"),
    ON_PROGRESS("Processing"),
    IN_QUEUE("In Queue");

    public String status;

    ProcessingStatus(String status) {
        this.status = status;
    }

    public String getStatusValue() {
        return status;
    }
}

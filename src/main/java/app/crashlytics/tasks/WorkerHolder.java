/*
 * Holds one ApplyLayoutsContinuation reference in a final field set at construction.
 */
package app.crashlytics.tasks;

public final class WorkerHolder {
    public final ApplyLayoutsContinuation worker;

    public WorkerHolder(ApplyLayoutsContinuation worker) {
        this.worker = worker;
    }
}

/*
 * Writes one timestamped message to the owner's log store when called, but skips the write while
 * the owner's exception handler reports it is handling; call() always returns null.
 */
package app.crashlytics.tasks;

import app.crashlytics.log.LogStore;

import java.util.concurrent.Callable;

public final class LogWriteCallable implements Callable {
    public final String message;
    public final ApplyTextContinuation owner;
    public final long timestamp;

    public LogWriteCallable(ApplyTextContinuation owner, long timestamp, String message) {
        this.owner = owner;
        this.timestamp = timestamp;
        this.message = message;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // The handler is read into a local once, so the null test and the busy test below check
        // the same object.
        ApiBanner handler = this.owner.exceptionHandler;
        // Write only when there is no handler or it is not currently busy
        if (handler == null || !handler.handling.get()) {
            ((LogStore) this.owner.logManager.writer).write(this.timestamp, this.message);
        }
        return null;
    }
}

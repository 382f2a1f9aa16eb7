/*
 * Responds to a failure in one session by setting that session's status to 5 under the store's
 * lock and then running a follow-up SessionTask through the store. If the session lookup fails,
 * the error is logged instead of thrown. The other injected factories and the closed flag, which
 * starts false, are only stored here.
 */
package app.extractor;

import app.inject.ExecutorProvider;
import app.logging.Logger;
import app.tasks.SessionTask;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SessionErrorHandler {
    public static final Logger LOG = new Logger("ExtractorLooper", 4, (byte) 0);
    public final CategoryItem cleanupFactory;
    public final CompletionFactory completionFactory;
    public final AtomicBoolean closed;
    public final PrimaryProvider lookupFactory;
    public final ExtractorSessionStoreView sessionFactory;
    public final ExecutorProvider sessionKey;
    public final CalendarEventFormUiState store;
    public final SecondaryProvider extractorFactory;
    public final FinisherFactory finisherFactory;

    public SessionErrorHandler(final ExtractorSessionStoreView sessionFactory, final ExecutorProvider sessionKey, final CalendarEventFormUiState store, final SecondaryProvider extractorFactory, final PrimaryProvider lookupFactory, final FinisherFactory finisherFactory, final CompletionFactory completionFactory, final CategoryItem cleanupFactory) {
        this.sessionFactory = sessionFactory;
        this.sessionKey = sessionKey;
        this.store = store;
        this.extractorFactory = extractorFactory;
        this.lookupFactory = lookupFactory;
        this.finisherFactory = finisherFactory;
        this.completionFactory = completionFactory;
        this.cleanupFactory = cleanupFactory;
        this.closed = new AtomicBoolean(false);
    }

    /**
     * The status write and the SessionTask run take the lock in two separate holds, so another
     * thread may acquire it between them.
     */
    public final void handleError(final int id, final Exception ex) {
        final ExtractorSessionStoreView store = this.sessionFactory;
        try {
            // Set the session's state under the store's lock, then run the follow-up task.
            try {
                store.lock.lock();
                // An id missing from the store throws ExtractorException here, which skips the
                // SessionTask entirely.
                store.getSession(id).status.state = 5;
            } finally {
                store.unlock();
            }
            store.runLocked(new SessionTask(id, 12, store));
        } catch (final ExtractorException ex2) {
            // Only ExtractorException is caught; the log line carries the message of ex, the
            // failure being handled, and any other exception propagates to the caller.
            LOG.e("Error during error handling: %s", ex.getMessage());
        }
    }
}

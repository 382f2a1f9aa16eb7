/*
 * Holds session entries in a HashMap keyed by Integer id and guarded by one ReentrantLock,
 * together with the pack storage, session provider and SessionMap it was built with.
 */
package app.extractor;

import app.inject.ExecutorProvider;
import app.logging.Logger;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class ExtractorSessionStoreView {
    public static final Logger LOG = new Logger("ExtractorSessionStoreView", 4, (byte) 0);
    public final ReentrantLock lock;
    public final SessionMap sessionMap;
    public final PackStorage provider;
    public final HashMap sessions;
    public final ExecutorProvider sessionSource;

    public ExtractorSessionStoreView(final PackStorage provider, final ExecutorProvider sessionSource, final SessionMap sessionMap) {
        this.provider = provider;
        this.sessionSource = sessionSource;
        this.sessionMap = sessionMap;
        this.sessions = new HashMap();
        this.lock = new ReentrantLock();
    }

    /**
     * Holds the lock for the whole SessionBlock and releases it in finally, even when the block
     * throws.
     */
    public final Object runLocked(final SessionBlock action) {
        try {
            this.lock.lock();
            return action.runWithError();
        }
        finally {
            this.unlock();
        }
    }

    public final void unlock() {
        this.lock.unlock();
    }

    /**
     * Does not lock, so callers take the lock first, as handleError does; a missing id 7 throws
     * ExtractorException with errorCode 7.
     */
    public final SessionEntry getSession(final int n) {
        final Integer value = n;
        final SessionEntry sessionState = (SessionEntry) this.sessions.get(value);
        if (sessionState == null) {
            final Object[] args = {value};
            throw new ExtractorException(String.format("Could not find session %d while trying to get it", args), n);
        }
        return sessionState;
    }
}

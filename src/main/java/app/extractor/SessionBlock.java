package app.extractor;

/** A block of session operations to run under the store's lock. */
public interface SessionBlock {
    /**
     * runLocked returns this value unchanged, while the store's lock is held.
     */
    Object runWithError();
}

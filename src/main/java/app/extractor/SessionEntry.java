/*
 * Holds a session's id, part index and FormStatus, whose state handleError overwrites in place.
 */
package app.extractor;

public final class SessionEntry {
    public final FormStatus status;
    public final int partIndex;
    public final int sessionId;

    public SessionEntry(final int sessionId, final int partIndex, final FormStatus form) {
        this.sessionId = sessionId;
        this.partIndex = partIndex;
        this.status = form;
    }
}

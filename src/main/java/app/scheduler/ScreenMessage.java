/*
 * Immutable value type that holds a message id; equality, hash and text all derive from msgId
 * alone.
 */
package app.scheduler;

public final class ScreenMessage {

    public final int msgId;

    public ScreenMessage(int msgId) {
        this.msgId = msgId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ScreenMessage)) {
            return false;
        }
        final ScreenMessage m = (ScreenMessage) o;
        // Two instances with msgId 5 are equal, both hash to 5, and print as Screen(msgId=5).
        return this.msgId == m.msgId;
    }

    @Override
    public final int hashCode() {
        return this.msgId;
    }

    @Override
    public final String toString() {
        final StringBuilder sb2 = new StringBuilder("Screen(msgId=");
        return sb2.append(this.msgId).append(")").toString();
    }
}

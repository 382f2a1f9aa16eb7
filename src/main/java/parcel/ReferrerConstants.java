package parcel;

/** Parcel flags of the install-referrer service calls. */
public final class ReferrerConstants {
    /** No special flag: the call waits for the reply. */
    public static final int FLAGS = 0;

    private ReferrerConstants() {
    }
}

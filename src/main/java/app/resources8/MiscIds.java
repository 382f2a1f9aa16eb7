/*
 * Holds four int ids. animation_upload is set in the static block, so it is the only one that is
 * not a compile-time constant.
 */
package app.resources8;

public abstract class MiscIds {
    public static final int animation_upload;
    public static final int firebase_common_keep = 2131951622;
    public static final int firebase_crashlytics_keep = 2131951623;
    public static final int places_keep = 2131951624;

    static {
        animation_upload = 2131951620;
    }
}

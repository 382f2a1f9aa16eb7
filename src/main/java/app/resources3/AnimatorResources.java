/*
 * Named int constants for animator entries. The three set in the static block are not compile-time
 * constants, so code in other classes reads them at runtime instead of holding copies of their
 * values.
 */
package app.resources3;

public abstract class AnimatorResources {
    public static final int animation_trash;
    public static final int animation_video_uploading;
    public static final int firebase_common_keep = 2131951622;
    public static final int firebase_crashlytics_keep = 2131951623;
    public static final int save_custo_anim;

    static {
        animation_trash = 2131951619;
        animation_video_uploading = 2131951621;
        save_custo_anim = 2131951625;
    }
}

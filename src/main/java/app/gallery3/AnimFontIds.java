/*
 * Declares five named int constants in ascending order, 2130903041 to 2130903048; as compile-time
 * constants they are copied into any class that reads them.
 */
package app.gallery3;

public abstract class AnimFontIds {
    public static final int anim_fade_over = 2130903041;

    public static final int com_google_android_gms_fonts_certs = 2130903044;

    public static final int com_google_android_gms_fonts_certs_dev = 2130903045;

    public static final int com_google_android_gms_fonts_certs_prod = 2130903046;

    public static final int preloaded_fonts = 2130903048;
}

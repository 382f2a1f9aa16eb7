/*
 * Holds five int compile-time constants with strictly rising values, all above the largest value
 * declared among the drawable constants.
 */
package app.resources;

public abstract class FontResources {

    public static final int otf_kobe_black = 2131296266;
    public static final int ttf_poppins_bold = 2131296273;
    public static final int ttf_poppins_medium = 2131296274;

    public static final int ttf_poppins_regular = 2131296275;

    public static final int ttf_poppins_semi_bold = 2131296276;
}

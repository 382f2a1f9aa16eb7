package app.resources;

/**
 * Style resource ids the screens read from here. No holder of the first commit gives these a
 * number, so each is the one aapt gives (com.valnoro.polabox.R).
 */
public final class StyleResources {
    public static final int BottomSheetWithInputStyle = com.valnoro.polabox.R.style.BottomSheetWithInputStyle;

    private StyleResources() {
    }
}

/*
 * Re-exports six theme attribute ids from the material library as interface constants, so helpers
 * can resolve them without importing that library's R class.
 */
package resource.ids;

import com.google.android.material.R;

/** Theme attributes that the material helpers resolve. */
public interface ThemeAttrs {
    int theme = R.attr.theme;
    int materialThemeOverlay = R.attr.materialThemeOverlay;
    int elevationOverlayEnabled = R.attr.elevationOverlayEnabled;
    int elevationOverlayColor = R.attr.elevationOverlayColor;
    int elevationOverlayAccentColor = R.attr.elevationOverlayAccentColor;
    int colorSurface = R.attr.colorSurface;
}

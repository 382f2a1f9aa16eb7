package app.elevation;

import com.google.android.material.resources.MaterialAttributes;

import android.content.Context;
import android.graphics.Color;

import resource.ids.ThemeAttrs;

import androidx.core.graphics.ColorUtils;
import com.bumptech.glide.c_2;

/**
 * Simple helper class to draw an overlay reflecting the elevation of a View.
 *
 * <p>The elevation overlay will only be made visible when the surface color for a view has been
 * set to ?attr/colorSurface and has an elevation greater than 0.
 */
public final class ElevationOverlayProvider {

  /**
   * Math.round(5.1) gives 5, so the accent tint is drawn at alpha 5 out of 255.
   */
  public static final int ACCENT_ALPHA = (int) Math.round(5.1000000000000005);

  public final boolean elevationOverlayEnabled;
  public final int overlayColor;
  public final int accentColor;
  public final int surfaceColor;
  public final float displayDensity;

  public ElevationOverlayProvider(Context context) {
    // Missing theme attributes fall back to false and 0, which disables the overlay.
    boolean enabled = MaterialAttributes.resolveBoolean(context, ThemeAttrs.elevationOverlayEnabled, false);
    int overlay = c_2.resolveColor(ThemeAttrs.elevationOverlayColor, context, 0);
    int accent = c_2.resolveColor(ThemeAttrs.elevationOverlayAccentColor, context, 0);
    int surface = c_2.resolveColor(ThemeAttrs.colorSurface, context, 0);
    float density = context.getResources().getDisplayMetrics().density;

    this.elevationOverlayEnabled = enabled;
    this.overlayColor = overlay;
    this.accentColor = accent;
    this.surfaceColor = surface;
    this.displayDensity = density;
  }

  /**
   * Compute overlay with elevation for a solid color that will be drawn on top of.
   *
   * @param elevation Elevation in pixels.
   * @param backgroundColor The color that will be drawn behind the overlay.
   */
  public final int compositeOverlay(float elevation, int backgroundColor) {
    // Only apply the overlay when the view is on a surface
    if (elevationOverlayEnabled && ColorUtils.setAlphaComponent(backgroundColor, 255) == surfaceColor) {
      float elevationOverlay;
      // This guards against dividing by a zero density and against overlaying a flat view.
      // Example: 8 px at density 2 is 4 dp. log1p(4) is about 1.609, and 4.5 × 1.609 + 2 = 9.24,
      // giving an overlay fraction of about 0.092. The result is capped at 1.
      if (displayDensity <= 0 || elevation <= 0) {
        elevationOverlay = 0;
      } else {
        float elevationInDp = elevation / displayDensity;
        elevationOverlay =
            Math.min(((4.5f * (float) Math.log1p(elevationInDp)) + 2f) / 100f, 1f);
      }
      // The blend runs on the opaque color, and the original alpha is put back at the end.
      int backgroundAlpha = Color.alpha(backgroundColor);
      int colorWithOverlay =
          c_2.compositeOverlay(
              elevationOverlay, ColorUtils.setAlphaComponent(backgroundColor, 255), overlayColor);
      // The accent is only added when an overlay was applied and an accent color is set.
      if (elevationOverlay > 0 && accentColor != Color.TRANSPARENT) {
        colorWithOverlay =
            ColorUtils.compositeColors(
                ColorUtils.setAlphaComponent(accentColor, ACCENT_ALPHA), colorWithOverlay);
      }
      return ColorUtils.setAlphaComponent(colorWithOverlay, backgroundAlpha);
    }
    return backgroundColor;
  }
}

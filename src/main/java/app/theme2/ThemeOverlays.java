package app.theme2;

import resource.ids.ThemeAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import theming.ThemedContextWrapper;

/**
 * Wraps a {@link Context} in a {@link ThemedContextWrapper} when its attributes request a
 * {@link ThemeAttrs#materialThemeOverlay}.
 */
public abstract class ThemeOverlays {

  /**
   * Order matters: android:theme sits at index 0 and app theme at index 1, and both are read by
   * position below.
   */
  public static final int[] themeAttrs =
      new int[] {android.R.attr.theme, ThemeAttrs.theme};
  public static final int[] overlayAttrs =
      new int[] {ThemeAttrs.materialThemeOverlay};

  /**
   * Returns {@code context} wrapped with the theme overlay found in {@code attrs}, or
   * {@code context} itself when no overlay is set or the overlay is already applied.
   *
   * @param context The source context.
   * @param attrs The source {@link AttributeSet} from which to look for a theme overlay.
   * @param defStyleAttr An attribute in the current theme that contains a reference to a style
   *     resource that supplies default values. Can be 0 to not look for defaults.
   * @param defStyleRes A resource identifier of a style resource that supplies default values.
   *     Can be 0 to not look for defaults.
   * @return A context with the theme overlay applied.
   */
  public static Context wrapWithThemeOverlay(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    TypedArray overlayAttributes =
        context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
    // An id of 0 means no overlay was set, because real resource ids are never 0.
    int themedOverlayResId = overlayAttributes.getResourceId(0, 0);
    // A TypedArray is pooled, so it must be recycled once its values are read.
    overlayAttributes.recycle();

    // Skips wrapping when this context already carries the same overlay, so repeated inflation
    // does not stack identical wrappers.
    boolean alreadyThemed =
        context instanceof ThemedContextWrapper
            && ((ThemedContextWrapper) context).themeResource == themedOverlayResId;

    if (themedOverlayResId != 0 && !alreadyThemed) {
      ThemedContextWrapper themedContext = new ThemedContextWrapper(context, themedOverlayResId);

      // No default style is passed here, so only a theme set on the view itself or its style is
      // picked up.
      TypedArray themeAttributes = context.obtainStyledAttributes(attrs, themeAttrs);
      int androidStyleTheme = themeAttributes.getResourceId(0, 0);
      int materialStyleTheme = themeAttributes.getResourceId(1, 0);
      themeAttributes.recycle();

      // android:theme takes precedence over app:theme.
      int resId = androidStyleTheme != 0 ? androidStyleTheme : materialStyleTheme;
      if (resId != 0) {
        // force=true lets the view's own theme override values that the overlay also defines.
        themedContext.getTheme().applyStyle(resId, true);
      }
      return themedContext;
    }
    return context;
  }
}

/*
 * Supplies the error alert styling: a container color and a dark-mode-dependent content color,
 * both read from the ColorsLocal palettes during composition, plus the error icon resource. Each
 * color getter wraps its read in its own replaceable group with a fixed key.
 */
package app.ui.compose2;

import androidx.compose.runtime.Composer;
import app.resources.DrawableResources;
import app.theme.ColorPalette;
import app.theme.ColorTokens;
import app.ui.lambdas.ColorsLocal;
import app.ui.lambdas.CompositionLocal;

import com.bumptech.glide.ColorTone;

/**
 * Stateless singleton tone. containerColor reads the surface palette's error color, contentColor
 * picks one of two fixed colors by dark mode, and iconRes returns the error icon.
 */
public final class ErrorTone extends ColorTone {

    public static final ErrorTone Instance = new ErrorTone();
    /**
     * Resolved once at class initialization from the drawable resource table.
     */
    public static final int ErrorIconRes =
            DrawableResources.ic_error_24;

    @Override
    public final long containerColor(Composer $composer) {
        $composer.startReplaceableGroup(1151369131);
        ColorPalette accentPalette = (ColorPalette)
                ColorTokens.toAccentPalette((CompositionLocal) $composer.consume(ColorsLocal.Instance))
                        .surfacePalette;
        long color = accentPalette.errorColor();
        $composer.endReplaceableGroup();
        return color;
    }

    @Override
    public final long contentColor(Composer $composer) {
        $composer.startReplaceableGroup(-1019913482);
        ColorPalette accentColors = (ColorPalette) ColorTokens.toAccentPalette(
                (CompositionLocal) $composer.consume(ColorsLocal.Instance)).accentPalette;
        // The dark flag comes from the accent palette, not from the surface palette used for the
        // container color.
        long color = accentColors.isDark ? ColorTokens.PEACH : ColorTokens.PALE_ORANGE;
        $composer.endReplaceableGroup();
        return color;
    }

    @Override
    public final int iconRes() {
        return ErrorIconRes;
    }

    @Override
    public final int hashCode() {
        return -457762124;
    }

    @Override
    public final String toString() {
        return "Error";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Any ErrorTone instance counts as equal, matching the fixed hashCode, so a separately
        // constructed instance still compares equal to Instance.
        if (!(o instanceof ErrorTone)) return false;
        return true;
    }
}

/*
 * Supplies the info alert styling: container and content colors read from palettes of the
 * ColorsLocal value during composition, and the info icon resource. Both colors come straight from
 * palette methods, so this class makes no dark-mode choice of its own.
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
 * Stateless singleton tone. Unlike the error and warning tones, containerColor reads the primary
 * palette, and contentColor takes a palette color instead of a dark-mode pair.
 */
public final class InfoTone extends ColorTone {
    public static final InfoTone Instance = new InfoTone();
    /**
     * Read once at class initialization; iconRes returns this value on each call.
     */
    public static final int InfoIconRes = DrawableResources.ic_info_24;

    @Override
    public final long containerColor(Composer $composer) {
        // The start and end group calls bracket the composition-local read and must stay paired
        // before the return.
        $composer.startReplaceableGroup(-1293948845);
        ColorPalette primary = (ColorPalette) ColorTokens.toAccentPalette(
                (CompositionLocal) $composer.consume(ColorsLocal.Instance)).primaryPalette;
        long color = primary.infoColor();
        $composer.endReplaceableGroup();
        return color;
    }

    @Override
    public final long contentColor(Composer $composer) {
        $composer.startReplaceableGroup(-1779632216);
        ColorPalette accentColors = (ColorPalette) ColorTokens.toAccentPalette(
                (CompositionLocal) $composer.consume(ColorsLocal.Instance)).accentPalette;
        long color = accentColors.infoAccentColor();
        $composer.endReplaceableGroup();
        return color;
    }

    @Override
    public final int iconRes() {
        return InfoIconRes;
    }

    @Override
    public final int hashCode() {
        return 1925011074;
    }

    @Override
    public final String toString() {
        return "Info";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Equality only checks the type, matching the constant hashCode, so every InfoTone equals
        // Instance.
        if (!(o instanceof InfoTone)) return false;
        return true;
    }
}

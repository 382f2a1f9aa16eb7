/*
 * Supplies the warning alert styling: a container color and a dark-mode-dependent content color,
 * both read from the ColorsLocal palettes during composition, plus the warning icon resource. It
 * is built like the error tone and differs in its group keys, its palette method and its fixed
 * color pair.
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
 * Stateless singleton tone. containerColor reads the surface palette's warning color, contentColor
 * picks one of two fixed colors by dark mode, and iconRes returns the warning icon.
 */
public final class WarningTone extends ColorTone {

    public static final WarningTone Instance = new WarningTone();
    public static final int WarningIconRes = DrawableResources.ic_warning_24;

    @Override
    public final long containerColor(Composer $composer) {
        // This group key differs from the one in contentColor, so the two reads stay separate
        // groups in the composer.
        $composer.startReplaceableGroup(1662829911);
        ColorPalette accentPalette = (ColorPalette)
                ColorTokens.toAccentPalette((CompositionLocal) $composer.consume(ColorsLocal.Instance))
                        .surfacePalette;
        long color = accentPalette.warningColor();
        $composer.endReplaceableGroup();
        return color;
    }

    @Override
    public final long contentColor(Composer $composer) {
        $composer.startReplaceableGroup(-1880622622);
        ColorPalette accentColors = (ColorPalette) ColorTokens.toAccentPalette(
                (CompositionLocal) $composer.consume(ColorsLocal.Instance)).accentPalette;
        // Dark palettes get PINK and light ones ROSE; the dark flag comes from the accent palette
        // rather than from the surface palette used for the container.
        long color = accentColors.isDark ? ColorTokens.PINK : ColorTokens.ROSE;
        $composer.endReplaceableGroup();
        return color;
    }

    @Override
    public final int iconRes() {
        return WarningIconRes;
    }

    @Override
    public final int hashCode() {
        return 780696904;
    }

    @Override
    public final String toString() {
        return "Warning";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Every WarningTone counts as equal, consistent with the fixed hashCode.
        if (!(o instanceof WarningTone)) return false;
        return true;
    }
}

package app.ui.compose2;

import androidx.compose.runtime.Composer;
import app.resources.DrawableResources;
import app.theme.ColorPalette;
import app.theme.ColorTokens;
import app.ui.lambdas.ColorsLocal;
import app.ui.lambdas.CompositionLocal;

import com.bumptech.glide.d_2;

/**
 * Stateless singleton tone. Unlike the error and warning tones, J reads the primary palette, and X
 * takes a palette color instead of a dark-mode pair.
 */
public final class InfoTone extends d_2 {
    public static final InfoTone Instance = new InfoTone();
    public static final int InfoIconRes = DrawableResources.ic_info_24;

    @Override
    public final long J(Composer $composer) {
        // This group key must stay paired with the endReplaceableGroup call below it.
        $composer.startReplaceableGroup(-1293948845);
        ColorPalette primary = (ColorPalette) ColorTokens.toAccentPalette(
                (CompositionLocal) $composer.consume(ColorsLocal.Instance)).primaryPalette;
        long color = primary.infoColor();
        $composer.endReplaceableGroup();
        return color;
    }

    @Override
    public final long X(Composer $composer) {
        $composer.startReplaceableGroup(-1779632216);
        ColorPalette accentColors = (ColorPalette) ColorTokens.toAccentPalette(
                (CompositionLocal) $composer.consume(ColorsLocal.Instance)).accentPalette;
        // The palette supplies this color, so it follows dark mode without a branch here.
        long color = accentColors.infoAccentColor();
        $composer.endReplaceableGroup();
        return color;
    }

    @Override
    public final int a0() {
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
        if (!(o instanceof InfoTone)) return false;
        return true;
    }
}

/*
 * Stateless tone exposed as Instance whose text color is the destructive color from the primary
 * palette of the text colors read from ColorsLocal.
 */
package app.ui.compose2;

import androidx.compose.runtime.Composer;
import app.theme.ColorPalette;
import app.theme.ColorTokens;
import app.ui.lambdas.ColorsLocal;
import app.ui.lambdas.CompositionLocal;

import com.bumptech.glide.ColorTone;

public final class DestructiveTone extends ColorTone {
    public static final DestructiveTone Instance = new DestructiveTone();

    @Override
    public final long textColor(Composer $composer) {
        // The replaceable group must be ended before returning, so the color is kept in a local
        // first.
        $composer.startReplaceableGroup(-15423072);
        ColorPalette destructiveColor = (ColorPalette)
                ColorTokens.toTextPalette((CompositionLocal) $composer.consume(ColorsLocal.Instance))
                        .primaryPalette;
        long color = destructiveColor.destructiveColor();
        $composer.endReplaceableGroup();
        return color;
    }

    @Override
    public final int hashCode() {
        return 1897336510;
    }

    @Override
    public final String toString() {
        return "Destructive";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Every DestructiveTone equals every other, which matches the constant hashCode.
        if (!(o instanceof DestructiveTone)) return false;
        return true;
    }
}

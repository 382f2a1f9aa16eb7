/*
 * Stateless tone exposed as Instance whose text color is the primary color from the primary
 * palette of the text colors read from ColorsLocal, in the same shape as the destructive tone.
 */
package app.ui.compose2;

import androidx.compose.runtime.Composer;
import app.theme.ColorPalette;
import app.theme.ColorTokens;
import app.ui.lambdas.ColorsLocal;
import app.ui.lambdas.CompositionLocal;

import com.bumptech.glide.ColorTone;

public final class PrimaryTone extends ColorTone {
    public static final PrimaryTone Instance = new PrimaryTone();

    @Override
    public final long textColor(Composer $composer) {
        // Ending the group before returning keeps the composer's group starts and ends balanced.
        $composer.startReplaceableGroup(-912001120);
        ColorPalette primaryColor = (ColorPalette)
                ColorTokens.toTextPalette((CompositionLocal) $composer.consume(ColorsLocal.Instance))
                        .primaryPalette;
        long color = primaryColor.primaryColor();
        $composer.endReplaceableGroup();
        return color;
    }

    @Override
    public final int hashCode() {
        return -130177730;
    }

    @Override
    public final String toString() {
        return "Primary";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Type-only equality, consistent with the constant hashCode.
        if (!(o instanceof PrimaryTone)) return false;
        return true;
    }
}

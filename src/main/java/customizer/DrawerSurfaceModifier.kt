/*
 * Composable modifier function that draws a fully rounded border of width 1f around the drawer and
 * combines it with the theme spacing. The border is grey when the brand palette is dark and light
 * grey otherwise. Default is one shared instance.
 */
package customizer

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import app.modifier.Modifier2
import app.photos.ui.PhotoUploadUi
import app.shape.CornerRadii
import app.shape.CornerSize
import app.theme.ColorTokens
import app.theme.ThemeProvider
import app.ui.lambdas.ColorsLocal
import kotlin.jvm.internal.Lambda

class DrawerSurfaceModifier : Lambda<Modifier2>(3), (Modifier2, Composer, Int) -> Modifier2 {
    companion object {
        val Default = DrawerSurfaceModifier()
    }

    @OptIn(InternalComposeApi::class)
    override fun invoke(modifier: Modifier2, composer: Composer, changed: Int): Modifier2 {
        // Opens a replaceable group that endReplaceableGroup closes before returning. Both calls
        // must run on every path so the composer's group stack stays balanced.
        composer.startReplaceableGroup(-354822755)
        val stroke = if (ColorTokens.brandPalette(composer.consume(ColorsLocal.LocalColors)).brandColors.isDark) {
            ColorTokens.GREY
        } else {
            ColorTokens.LIGHT_GREY
        }
        // Fifty percent on all four corners rounds each short side completely.
        val corner = CornerSize.percent(50)
        // The bordered modifier and the theme's spacing value go to a_2.l, and its result is what
        // this lambda returns.
        val result = androidx.compose.foundation.layout.a_2.l(
            PhotoUploadUi.borderModifier(
                modifier = modifier,
                strokerWidth = 1f,
                borderColor = stroke,
                borderRadii = CornerRadii(
                    corner,
                    corner,
                    corner,
                    corner
                )
            ),
            ThemeProvider.currentDimensions(composer).spacing
        )
        composer.endReplaceableGroup()
        return result
    }
}

/*
 * Draws the icon inside a top-bar button as a composable function object. Back shows the
 * back-arrow vector and Close shows the close-circle drawable. Each icon gets a localised content
 * description and a tint from the text palette of the current colours.
 */
package ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import app.fentezo.ui.getArrowBackIcon
import app.resources8.Drawables
import app.resources8.StringResources
import app.strings.TelroZoTitle
import app.theme.ColorTokens
import app.ui.compose.ActionRowRenderer
import app.ui.lambdas.ColorsLocal
import app.ui.lambdas.IconLayout
import kotlin.jvm.internal.Lambda

class IconButtonContent(private val variant: Int) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    companion object {
        val Back = IconButtonContent(0)
        val Close = IconButtonContent(1)
    }

    @OptIn(InternalComposeApi::class)
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0xb) == 2 && composer.skipping) {
            // Example: changed = 2 gives 2 and 0xb = 2, so a skipping composer jumps past the
            // icon. changed = 3 gives 3, so the icon is drawn.
            composer.skipToGroupEnd()
            return
        }
        // Only 0 selects the back arrow. Any other variant, not just Close's 1, draws the close
        // icon.
        when(variant){
            0 -> {
                // The description is resolved from the string resource through TelroZoTitle. The
                // tint is read from the colours composition local on every call that is not
                // skipped.
                IconLayout.vectorIcon(
                    getArrowBackIcon(),
                    TelroZoTitle.resolve(StringResources.back, composer),
                    null,
                    ColorTokens.textPalette(composer.consume(ColorsLocal.LocalColors)).palette.navigationIconColor(),
                    composer,
                    0,
                    4
                )
            }
            else ->{
                IconLayout.painterIcon(
                    ActionRowRenderer.painter(Drawables.ic_close_circle, composer),
                    TelroZoTitle.resolve(StringResources.cta_close, composer),
                    null,
                    ColorTokens.textPalette(composer.consume(ColorsLocal.LocalColors)).palette.closeIconColor(),
                    composer,
                    8,
                    4
                )
            }
        }
    }
}

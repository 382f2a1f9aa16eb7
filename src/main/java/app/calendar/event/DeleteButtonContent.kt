/*
 * Draws a trash icon tinted with the given color, with the text for StringResources.cta_delete as
 * its content description, as a composable lambda that can skip itself.
 */
package app.calendar.event

import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import app.resources3.DrawableResources
import app.resources3.StringResources
import app.ui.compose.ActionRowRenderer
import app.util2.ColorSource

class DeleteButtonContent(
    val color: Long
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // When no input is flagged as changed and the composer is skipping, the icon from the
        // previous composition is kept and nothing is redrawn.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Icon(
                ActionRowRenderer.renderIcon(DrawableResources.ic_trash_24, composer),
                ColorSource.text(StringResources.cta_delete, composer),
                null,
                color,
                composer,
                8,
                4
            )
        }
    }
}

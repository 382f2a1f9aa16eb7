/*
 * Draws one of three tinted action icons, taking each tint from the Material theme's text palette.
 * Variant 0 is a close-circle icon, variant 1 a trash icon in the delete tint, and any other
 * variant the same trash icon in the secondary delete tint. The companion holds one shared
 * instance per variant.
 */
package app.ui.compose2

import app.resources.DrawableResources
import app.theme.toTextPalette
import app.ui.compose.ActionRowRenderer
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

class ActionIconLambda(
    private val variant: Int,
) {
    @Composable
    operator fun invoke() {
        when (variant) {
            0 -> {
                val colorBinding = MaterialTheme.colors
                val iconTint = colorBinding.toTextPalette().icons.closeTint()
                // A null description marks the close icon as decorative to accessibility services,
                // while both trash icons are announced as delete.
                val contentDescription: String? = null
                Icon(
                    ActionRowRenderer.painter(DrawableResources.ic_close_circle),
                    contentDescription,
                    tint = iconTint,
                )
            }

            1 -> {
                val colorBinding = MaterialTheme.colors
                val iconTint = colorBinding.toTextPalette().icons.deleteTint()
                Icon(
                    ActionRowRenderer.painter(DrawableResources.ic_trash_24),
                    "delete",
                    tint = iconTint,
                )
            }

            else -> {
                val colorBinding = MaterialTheme.colors
                val iconTint = colorBinding.toTextPalette().icons.secondaryDeleteTint()
                Icon(
                    ActionRowRenderer.painter(DrawableResources.ic_trash_24),
                    "delete",
                    tint = iconTint,
                )
            }
        }
    }

    companion object {
        @JvmField val closeInstance = ActionIconLambda(variant = 0)

        @JvmField val deleteInstance = ActionIconLambda(variant = 1)

        @JvmField val trashInstance = ActionIconLambda(variant = 2)
    }
}

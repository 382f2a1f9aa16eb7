/*
 * Shows the img_crayon_bicolor_24 drawable with a null content description, so screen readers
 * treat it as decorative.
 */
package app.custo.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.resources3.DrawableResources

@Composable
fun crayonIcon() {
    Image(
        painter = painterResource(DrawableResources.img_crayon_bicolor_24),
        contentDescription = null,
    )
}

/*
 * Draws a status icon in a faint round badge of its colour.
 */
package app.ui.icon

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** A status's icon [iconRes] tinted [tint], in a round badge of [background]. */
@Composable
fun StatusIcon(iconRes: Int, tint: Color, background: Color) {
    // The background is drawn at 12% opacity, so the badge stays lighter than the tinted icon.
    Box(Modifier.background(background.copy(alpha = 0.12f), CircleShape).padding(12.dp)) {
        // The null content description means accessibility services will not announce the icon.
        Icon(painterResource(iconRes), null, tint = tint)
    }
}

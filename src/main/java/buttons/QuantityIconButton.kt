/*
 * Draws one stepper button as a square styled button whose only content is an icon.
 * Modifier.size(size.height) gives the same width and height, and zero content padding leaves the
 * icon centred at size.iconSize. Style, elevation and colors pass unchanged to showStyledButton.
 */
package buttons

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonElevation
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.ui.compose4.showStyledButton

/** The minus or plus button of a quantity stepper; tint null keeps the button's content colour. */
@Composable
fun QuantityIconButton(
    icon: ImageVector,
    contentDescription: String,
    onClick: () -> Unit,
    enabled: Boolean,
    size: ButtonSize,
    style: ButtonStyle,
    tint: Color? = null,
    elevation: ButtonElevation,
    colors: ButtonColors,
) {
    showStyledButton(onClick = onClick, modifier = Modifier.size(size.height), enabled = enabled, size = size, style = style, elevation = elevation, colors = colors, contentPadding = PaddingValues(0.dp)) {
        // A null tint falls back to LocalContentColor.current, the content colour in effect here,
        // so the icon takes the button's content colour.
        Icon(imageVector = icon, contentDescription = contentDescription, modifier = Modifier.size(size.iconSize), tint = tint ?: LocalContentColor.current)
    }
}

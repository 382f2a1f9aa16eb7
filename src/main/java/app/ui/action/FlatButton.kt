/*
 * Draws a borderless button with a 16 dp icon placed 8 dp before the label, both in one content
 * color.
 */
package app.ui.action

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/** A button without background: [icon] and [text] in [color]. */
@Composable
fun FlatButton(text: String, onClick: () -> Unit, modifier: Modifier, color: Color, icon: Painter) {
    // textButtonColors sets only contentColor, which tints both the icon and the text; the icon
    // has no content description, so only the label is announced.
    TextButton(onClick, modifier, colors = ButtonDefaults.textButtonColors(contentColor = color)) {
        Icon(icon, null, Modifier.size(16.dp))
        Spacer(Modifier.width(8.dp))
        Text(text)
    }
}

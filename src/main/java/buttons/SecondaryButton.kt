/*
 * Builds one button in the secondary colours of ButtonStyles, either filled or outlined, with a
 * shared shape, height, padding and label. The style parameter is buttons.style.ButtonStyle,
 * imported as Look, while the colours come from ButtonStyles.secondary, which has the other type,
 * buttons.ButtonStyle.
 */
package buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import buttons.style.ButtonStyle as Look

/** A button in the secondary colours, filled or outlined, sized by [size]. */
@Composable
fun SecondaryButton(title: String, onClick: () -> Unit, modifier: Modifier, size: ButtonSize, style: Look) {
    val colours = ButtonStyles.secondary
    val shape = RoundedCornerShape(colours.cornerRadius())
    // Only horizontal padding is set; the vertical room comes from the fixed height, size.height.
    val padding = PaddingValues(horizontal = size.horizontalPadding)
    // The label is built once and called in both branches, so both looks use the same text size
    // and line height.
    val label: @Composable () -> Unit = {
        Text(title, style = TextStyle(fontSize = size.fontSize, lineHeight = size.lineHeight))
    }
    when (style) {
        Look.FILLED -> Button(
            onClick, modifier.height(size.height), shape = shape, contentPadding = padding,
            colors = ButtonDefaults.buttonColors(colours.backgroundColor(), colours.contentColor()),
        ) { label() }
        // The secondary background colour becomes both the border and the text colour, with the
        // border width from ButtonDefaults.
        Look.OUTLINED -> OutlinedButton(
            onClick, modifier.height(size.height), shape = shape, contentPadding = padding,
            border = BorderStroke(ButtonDefaults.OutlinedBorderSize, colours.backgroundColor()),
            colors = ButtonDefaults.outlinedButtonColors(contentColor = colours.backgroundColor()),
        ) { label() }
    }
}

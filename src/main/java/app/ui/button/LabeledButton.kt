/*
 * Draws an icon-and-text button whose measures come from a ButtonSize and whose look is chosen by
 * ButtonEmphasis. The same content row is placed in either a filled Button or an OutlinedButton.
 */
package app.ui.button

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import app.ui.model.ButtonEmphasis

/** A button with [icon] before [text], at [style]'s measures: filled for Primary [emphasis], outlined for Secondary. */
@Composable
fun LabeledButton(text: String, onClick: () -> Unit, modifier: Modifier, style: ButtonSize, emphasis: ButtonEmphasis, icon: Painter) {
    // The row is built once as a lambda, so both branches below show exactly the same content; it
    // uses iconSize, iconSpacing, fontSize and lineHeight.
    val content: @Composable () -> Unit = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(icon, null, Modifier.size(style.iconSize))
            Spacer(Modifier.width(style.iconSpacing))
            Text(text, fontSize = style.fontSize, lineHeight = style.lineHeight)
        }
    }
    // Only style.height reaches the button itself, appended to the caller's modifier; the padding
    // fields of ButtonSize are not used here.
    when (emphasis) {
        ButtonEmphasis.Primary -> Button(onClick, modifier.height(style.height)) { content() }
        ButtonEmphasis.Secondary -> OutlinedButton(onClick, modifier.height(style.height)) { content() }
    }
}

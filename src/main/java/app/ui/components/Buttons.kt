/*
 * Provides three small building blocks: a plain text button, a padded column with a title, an
 * optional subtitle and content, and an icon-and-text button sized by ButtonSize and drawn filled
 * or outlined by ButtonType. Each composable only lays out what it receives, and clicks go
 * straight to the caller's callback.
 */
package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import app.ui.button.ButtonSize
import app.ui.button.ButtonType

/** A text button showing [label]. */
@Composable
fun LabeledButton(label: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    TextButton(onClick = onClick, modifier = modifier) {
        Text(text = label)
    }
}

/** A screen header (title, optional subtitle) above [content], all padded by [padding]. */
@Composable
fun HeaderScaffold(padding: Dp, title: String, subtitle: String?, content: @Composable () -> Unit) {
    // One padding value applies on all sides of the whole column, so title, subtitle and content
    // share the same inset.
    Column(modifier = Modifier.padding(padding)) {
        Text(text = title, style = MaterialTheme.typography.h5)
        // A null subtitle emits nothing, not an empty Text.
        if (subtitle != null) {
            Text(text = subtitle, style = MaterialTheme.typography.body2)
        }
        content()
    }
}

/** A button of the given [size]: its [icon] (if any) before [text]; Secondary is outlined. */
@Composable
fun AppButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: ButtonSize,
    type: ButtonType,
    icon: ImageVector? = null,
) {
    // Unlike LabeledButton in app.ui.button, this passes paddingHorizontal and paddingVertical as
    // contentPadding, in place of the Material default padding.
    val padding = PaddingValues(size.paddingHorizontal, size.paddingVertical)
    val content: @Composable () -> Unit = {
        if (icon != null) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(size.iconSize))
            Spacer(Modifier.width(size.iconSpacing))
        }
        Text(text = text, fontSize = size.fontSize, lineHeight = size.lineHeight)
    }
    when (type) {
        ButtonType.Primary -> Button(onClick, modifier.height(size.height), contentPadding = padding) { content() }
        ButtonType.Secondary -> OutlinedButton(onClick, modifier.height(size.height), contentPadding = padding) { content() }
    }
}

/*
 * Builds the app's outlined text fields. LabeledTextField always fills the width, sits on a
 * transparent background and takes its colours from fieldColors. It passes its own enabled flag as
 * fieldColors' readable flag, so a field keeps full-strength text whatever its enabled state.
 */
package app.ui.textfield

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** An outlined, full-width text field with a floating [label]. */
@Composable
fun LabeledTextField(
    value: String,
    label: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    trailingIcon: @Composable (() -> Unit)? = null,
) {
    // The interaction source is handed straight to the field, so a caller that passes its own can
    // watch focus and presses; the default is remembered once per call site.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        label = { Text(label) },
        trailingIcon = trailingIcon,
        interactionSource = interactionSource,
        colors = fieldColors(Color.Transparent, enabled),
    )
}

/** Outlined field colours on [backgroundColor]; a disabled field keeps the enabled text colour when [readable]. */
@Composable
fun fieldColors(backgroundColor: Color, readable: Boolean): TextFieldColors {
    val text = MaterialTheme.colors.onSurface
    return TextFieldDefaults.outlinedTextFieldColors(
        textColor = text,
        disabledTextColor = if (readable) text else text.copy(alpha = 0.38f),
        backgroundColor = backgroundColor,
        focusedBorderColor = MaterialTheme.colors.primary,
        focusedLabelColor = MaterialTheme.colors.primary,
    )
}

package designsystem

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/** The design system's main button: its text, then [endIcon] when given; greyed and inert when not [enabled]. */
@Composable
fun PrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    endIcon: Painter? = null,
) {
    Button(onClick = onClick, modifier = modifier, enabled = enabled) {
        Text(text)
        endIcon?.let { Icon(it, contentDescription = null, modifier = Modifier.padding(start = 8.dp).size(16.dp)) }
    }
}

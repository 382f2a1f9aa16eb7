package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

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
    Column(modifier = Modifier.padding(padding)) {
        Text(text = title, style = MaterialTheme.typography.h5)
        if (subtitle != null) {
            Text(text = subtitle, style = MaterialTheme.typography.body2)
        }
        content()
    }
}

/*
 * Draws one list row as a single line of body text spanning its parent's width.
 */
package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.spacing

/** One destination of a list, shown by its text; tapping it calls [onClick]. */
@Composable
fun DestinationItem(destination: Any?, onClick: () -> Unit) {
    // A null destination shows an empty line, any other shows its toString; clickable comes before
    // padding, so the padded area takes the tap too.
    Text(
        text = destination?.toString().orEmpty(),
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = spacing().small),
        style = MaterialTheme.typography.body1,
    )
}

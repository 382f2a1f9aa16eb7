/*
 * Shows a title in the h6 style, cut to one line with an ellipsis when it is too long.
 */
package app.ui.title

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

/** A sheet's title: [text] on one line. */
@Composable
fun PageTitle(text: String) {
    Text(text, style = MaterialTheme.typography.h6, maxLines = 1, overflow = TextOverflow.Ellipsis)
}

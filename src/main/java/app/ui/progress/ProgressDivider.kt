/*
 * Draws one full-width line in the given colour: a static divider, or an indeterminate progress
 * bar while loading. Both branches get the same modifier and colour, so the line keeps its place
 * when the flag flips.
 */
package app.ui.progress

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** A divider line that turns into a running progress bar while [isLoading]. */
@Composable
fun ProgressDivider(isLoading: Boolean, colors: Color, modifier: Modifier = Modifier) {
    if (isLoading) {
        LinearProgressIndicator(modifier = modifier.fillMaxWidth(), color = colors)
    } else {
        Divider(modifier = modifier.fillMaxWidth(), color = colors)
    }
}

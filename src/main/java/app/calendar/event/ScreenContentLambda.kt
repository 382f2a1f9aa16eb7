/*
 * Composable singleton that shows a circular progress indicator in the middle of the available
 * space, tinted with the accent color derived from the current Material theme colors.
 */
package app.calendar.event

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.toAccentPalette

object ScreenContentLambda {

    @Composable
    operator fun invoke() {
        // Filling the whole space lets Alignment.Center put the spinner in the middle of the area,
        // not at the top corner.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator(
                color = MaterialTheme.colors.toAccentPalette().accent.value
            )
        }
    }

}

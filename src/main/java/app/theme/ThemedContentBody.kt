/*
 * Wraps the content in MaterialTheme with the stock light or dark colour set, then hands that same
 * set down through ColorsLocal.Instance next to the selection colours, so views reading either
 * source see matching colours.
 */
package app.theme

import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.ui.lambdas.ColorsLocal
import app.ui.lambdas.CompositionLocal

/** Material colours for the light or dark theme, with the given text selection colours. */
@Composable
fun ThemedContentBody(
    isDarkTheme: Boolean,
    selectionColors: TextSelectionColors,
    content: @Composable () -> Unit
) {
    // darkColors() and lightColors() get no arguments, so the default Material palettes apply
    // unchanged.
    MaterialTheme(colors = if (isDarkTheme) darkColors() else lightColors()) {
        // Sits inside MaterialTheme so that MaterialTheme.colors here already returns the chosen
        // dark or light set.
        CompositionLocalProvider(
            LocalTextSelectionColors provides selectionColors,
            ColorsLocal.Instance provides CompositionLocal(MaterialTheme.colors),
            content = content,
        )
    }
}

package app.contentpage

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.ThemeProvider

/**
 * Adds the theme's side padding at the end of the modifier.
 */
internal object PaddingModifierLambda {
    /**
     * This is composable because it reads the current theme dimensions, so it can only be used
     * during composition.
     */
    val Instance = @Composable fun Modifier.(): Modifier =
        this.padding(end = ThemeProvider.currentDimensions().padding)
}

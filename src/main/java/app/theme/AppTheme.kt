package app.theme

import androidx.compose.runtime.Composable

/** The app's theme for screens that call it by this name, and its dimensions. */
object AppTheme {
    @Composable
    operator fun invoke(content: @Composable () -> Unit) {
        ThemeProvider.ThemedContent(content = content)
    }

    val dimens: EditingStatus
        @Composable get() = ThemeProvider.currentDimensions()
}

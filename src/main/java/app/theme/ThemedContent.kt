package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable

/** Shows [composable] in the app's theme, as [ThemeProvider.ThemedContent] does. */
@Composable
fun ThemedContent(
    isDarkTheme: Boolean = isSystemInDarkTheme(),
    composable: @Composable () -> Unit,
) {
    ThemeProvider.ThemedContent(isDarkTheme, composable)
}

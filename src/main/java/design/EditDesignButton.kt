package design

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import app.theme.ThemedContent

/**
 * Shows [content] in the app's theme (compiled form): bit 0 of [defaults] set means the device's
 * dark-theme setting instead of [isDarkTheme].
 */
fun renderEditDesignButton(isDarkTheme: Boolean, content: (Composer, Int) -> Any?, composer: Composer, changed: Int, defaults: Int) {
    val themed: @Composable () -> Unit = {
        ThemedContent(if (defaults and 1 != 0) isSystemInDarkTheme() else isDarkTheme) { content(currentComposer, 0) }
    }
    (themed as (Composer, Int) -> Unit).invoke(composer, changed)
}

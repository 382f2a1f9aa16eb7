/*
 * Wraps composable content in the app theme and shares one EditingStatus value down the tree
 * through a static composition local.
 */
package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration

object ThemeProvider {
    /**
     * Static, so a changed provided value recomposes the whole provided subtree rather than only
     * its readers.
     */
    val LocalDimensions = staticCompositionLocalOf(DimensionsFactory)

    /** `ThemeProvider { ... }` shows the content in the app's theme, as [ThemedContent] does. */
    @Composable
    operator fun invoke(content: @Composable () -> Unit) = ThemedContent(content = content)

    @Composable
    fun ThemedContent(
        isDarkTheme: Boolean = isSystemInDarkTheme(),
        content: @Composable () -> Unit
    ) {
        // Selection colours come from the MaterialTheme around the caller, not from anything
        // ThemedContentBody sets inside.
        val dimensions = PageLayoutModel.kind()
        val colors = TextSelectionColors(
            handleColor = MaterialTheme.colors.toAccentPalette().primary.getColor(),
            backgroundColor = MaterialTheme.colors.toAccentPalette().secondary.getBackgroundColor()
        )
        val screenWidthDp = LocalConfiguration.current.screenWidthDp

        ProvideDimensions(dimensions) {
            ThemedContentBody(isDarkTheme, colors, content)
        }
    }

    @Composable
    fun ProvideDimensions(dimensions: EditingStatus, content: @Composable () -> Unit) {
        // remember has no key, so the first value is kept for the life of this call site; a
        // different dimensions passed later is ignored.
        val memoizedDimensions = remember { dimensions }
        CompositionLocalProvider(
            LocalDimensions provides memoizedDimensions,
            content = content,
        )
    }

    @Composable
    fun currentDimensions(): EditingStatus = LocalDimensions.current
}

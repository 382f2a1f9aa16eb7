/*
 * Holds shared status bar values: a black sRGB scrim at 30 percent alpha and the ScrimBlend that
 * composites it over a color. It also provides a composable that finds the window behind the
 * current view and remembers a StatusBarStyler for it.
 */
package systembar

import android.app.Activity
import android.content.ContextWrapper
import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider

abstract class SystemBarsState {
    companion object {
        val scrimColor: Color = Color(0f, 0f, 0f, 0.3f, ColorSpaces.Srgb)
        val scrimBlend = ScrimBlend.instance

        @Composable
        fun rememberStatusBarStyler(): StatusBarStyler {
            val view = LocalView.current
            // A dialog provides its own window; otherwise walk the context chain up to the activity.
            val window = (view.parent as? DialogWindowProvider)?.window ?: view.context.let {
                // Unwraps ContextWrapper layers until an Activity is found. A context that is
                // neither ends the loop with window null, and the styler then changes nothing.
                var context = view.context
                var window: Window? = null
                while (true) {
                    when (context) {
                        is Activity -> {
                            window = context.window
                            break
                        }

                        is ContextWrapper -> {
                            context = context.baseContext
                        }

                        else -> break
                    }
                }
                window
            }
            // Keyed on view and window, so a new styler is built only when either of them changes.
            return remember(view, window) { StatusBarStyler(view, window) }
        }
    }
}

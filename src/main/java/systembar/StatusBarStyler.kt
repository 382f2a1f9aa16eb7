package systembar

import E1.W0_2
import android.view.View
import android.view.Window
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

class StatusBarStyler(view: View, val window: Window?) {
    /**
     * Null when there is no window, so both the appearance switch and the color update are
     * skipped.
     */
    private val insetsController: W0_2? = window?.let { W0_2(view, window) }

    // The transform is only applied when light content is requested but the controller
    // could not switch the status bar to the light appearance.
    fun applyStatusBarStyle(color: Color, isLightContent: Boolean, transformColorForLightContent: (Color) -> Color) {
        insetsController?.a?.X(isLightContent)

        window?.setStatusBarColor(
            (
                if (isLightContent && !(insetsController?.a?.M() ?: false)) {
                    transformColorForLightContent(color)
                } else {
                    color
                }
            ).toArgb()
        )
    }
}

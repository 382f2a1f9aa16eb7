package systembar

import android.view.View
import android.view.Window
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowInsetsControllerCompat

class StatusBarStyler(view: View, val window: Window?) {
    /**
     * Null when there is no window, so both the appearance switch and the color update are
     * skipped.
     */
    private val insetsController: WindowInsetsControllerCompat? = window?.let { WindowInsetsControllerCompat(window, view) }

    // The transform is only applied when light content is requested but the controller
    // could not switch the status bar to the light appearance.
    fun applyStatusBarStyle(color: Color, isLightContent: Boolean, transformColorForLightContent: (Color) -> Color) {
        insetsController?.isAppearanceLightStatusBars = isLightContent

        window?.setStatusBarColor(
            (
                if (isLightContent && !(insetsController?.isAppearanceLightStatusBars ?: false)) {
                    transformColorForLightContent(color)
                } else {
                    color
                }
            ).toArgb()
        )
    }
}

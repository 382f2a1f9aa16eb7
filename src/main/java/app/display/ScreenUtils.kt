/*
 * Converts dp values to pixels and builds screen-sized rectangles from the system display metrics.
 * Every member except dpToPx reads the metrics through the displayMetrics property. getAspectRect
 * builds on getScreenRect to fit a 16:9 portrait rectangle inside the screen.
 */
package app.display

import android.content.res.Resources
import android.graphics.Rect
import android.util.DisplayMetrics
import app.editor.compose.AppUiHelpers
import kotlin.math.roundToInt

object ScreenUtils {

    private val displayMetricsLazy =
        AppUiHelpers.createUnsafeLazy { Resources.getSystem().displayMetrics }

    val displayMetrics: DisplayMetrics
        get() = displayMetricsLazy.value

    fun dpToPx(dp: Int): Float {
        val densityDpi = Resources.getSystem().displayMetrics.densityDpi
        return dp * (densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    fun dpToPixels(number: Number): Int =
        (number.toFloat() * displayMetrics.density).roundToInt()

    fun scaleHeight(factor: Float): Int =
        (factor * displayMetrics.heightPixels / 592.0f).toInt()

    fun scaleWidth(factor: Float): Int =
        (factor * displayMetrics.widthPixels / 361.0f).toInt()

    fun getScreenRect(): Rect = displayMetrics.let {
        Rect(0, 0, it.widthPixels, it.heightPixels)
    }

    /**
     * Keeps the side that limits the fit and shrinks the other. On 1080x2400 the ratio 2.22 is at
     * least 16/9, so the result is 1080x1920. On 1080x1800 the ratio 1.67 is below it, so the
     * result is 1012x1800.
     */
    fun getAspectRect(): Rect =
        if ((getScreenRect().height().toFloat() / getScreenRect().width()) >= 16f / 9f) {
            Rect(
                0,
                0,
                getScreenRect().width(),
                (getScreenRect().width() * (16f / 9f)).toInt()
            )
        } else {
            Rect(
                0,
                0,
                (getScreenRect().height() / (16f / 9f)).toInt(),
                getScreenRect().height()
            )
        }
}

package indicator

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout

/** One dot of the help pages' navigation row: dark while its page is shown, light otherwise. */
class PageIndicator(context: Context) : View(context) {

    init {
        val size = (8 * resources.displayMetrics.density).toInt()
        layoutParams = LinearLayout.LayoutParams(size, size).apply { marginStart = size / 2; marginEnd = size / 2 }
        setPageSelected(false)
    }

    fun setPageSelected(selected: Boolean) {
        isSelected = selected
        setBackgroundColor(if (selected) Color.DKGRAY else Color.LTGRAY)
    }
}

/*
 * Page navigation bar with previous and next buttons and a row of page indicator dots.
 * setPageCount rebuilds one PageIndicator per page. selectPage then marks the current dot and
 * shows or hides the buttons, so it depends on setPageCount having run first.
 */
package com.lanbedor.kustom.ui.help.navigation

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.children
import com.google.android.material.button.MaterialButton
import indicator.PageIndicator
import kustom.R
import com.valnoro.polabox.shared.ViewChildren

class HelpNavigationLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    internal val previousButton: MaterialButton
    internal val nextButton: MaterialButton
    private val pageIndexes: LinearLayout

    init {
        inflate(context, R.layout.help_navigation_layout, this)
        previousButton = findViewById(R.id.previous_button)
        nextButton = findViewById(R.id.next_button)
        pageIndexes = findViewById(R.id.page_indexes)
    }

    fun setPageCount(count: Int) {
        // Old dots are cleared so repeated calls don't pile up; a count of zero or less leaves the
        // row empty.
        pageIndexes.removeAllViews()
        for (i in 0 until count) {
            pageIndexes.addView(PageIndicator(context).apply {
                id = ViewCompat.generateViewId()
            })
        }
    }

    fun selectPage(index: Int) {
        for ((i, v) in pageIndexes.children.withIndex()) {
            // The cast holds because setPageCount adds only PageIndicator children.
            val v2 = (v as PageIndicator)
            v2.setPageSelected(i == index)
        }
        // With 3 pages, index 0 shows only next, index 2 shows only previous, and index 1 shows
        // both.
        ViewChildren.setVisible(nextButton, index < pageIndexes.childCount - 1)
        ViewChildren.setVisible(previousButton, index > 0)
    }

}

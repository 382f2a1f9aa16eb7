/*
 * A navigation footer for paged help, with previous and next buttons and a row of page bullets.
 * setPageCount rebuilds the bullets, and selectPage marks one bullet and enables the buttons based
 * on how many bullets exist. setPageCount must therefore run before selectPage. Callers attach
 * their own click handling to the two exposed buttons.
 */
package com.lanbedor.kustom.view.help.navigation

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.children
import com.lanbedor.kustom.IdResources
import com.lanbedor.kustom.LayoutIds
import com.lanbedor.kustom.utils.ButtonEnabler
import com.google.android.material.button.MaterialButton

internal class HelpNavigationLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    internal val previousButton: MaterialButton
    internal val nextButton: MaterialButton
    private val pageIndexes: LinearLayout

    init {
        inflate(context, LayoutIds.help_navigation, this)

        previousButton = findViewById(IdResources.previous_button)
        nextButton = findViewById(IdResources.next_button)
        pageIndexes = findViewById(IdResources.page_indexes)
    }

    fun selectPage(position: Int) {
        // Exactly one bullet is selected when position is within range; an out-of-range position
        // leaves every bullet unselected.
        pageIndexes.children.forEachIndexed { index, childView ->
            (childView as PageIndexLayout).setPageSelected(index == position)
        }
        // With 3 pages, position 0 enables only next, position 1 enables both, and position 2
        // enables only previous.
        ButtonEnabler.setEnabled(nextButton, position < pageIndexes.childCount - 1)
        ButtonEnabler.setEnabled(previousButton, position > 0)
    }

    fun setPageCount(pageCount: Int) {
        // Old bullets are removed first so that repeated calls do not add up.
        pageIndexes.removeAllViews()
        repeat(pageCount) {
            // Each bullet gets its own generated id.
            val bullet = PageIndexLayout(context).apply { id = ViewCompat.generateViewId() }
            pageIndexes.addView(bullet)
        }
    }
}

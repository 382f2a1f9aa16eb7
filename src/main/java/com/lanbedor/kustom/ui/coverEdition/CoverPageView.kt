package com.lanbedor.kustom.ui.coverEdition

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lanbedor.kustom.R
import page.Page

/**
 * A page of the cover edition: its name and how many photos it holds, on the page colour, or on
 * the error colour when one of its photos failed to upload.
 */
class CoverPageView(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet) {

    private val label = TextView(context).apply { gravity = Gravity.CENTER }

    init {
        addView(label, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun bind(page: Page, isPageCoverInError: Boolean) {
        label.text = resources.getQuantityString(
            R.plurals.cover_edition_page_photos, page.photoIds().size, page.contentPage.displayName, page.photoIds().size,
        )
        setBackgroundColor(
            ContextCompat.getColor(context, if (isPageCoverInError) R.color.cover_edition_page_error else R.color.cover_edition_page)
        )
    }
}

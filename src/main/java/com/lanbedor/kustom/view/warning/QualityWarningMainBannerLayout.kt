/*
 * Summary banner that shows how many photos carry a quality warning and hides its content group
 * when there are none. Its subviews are looked up once in init, right after the layout is
 * inflated. The background view receives a FragmentManager through PageViewHelper, and refresh is
 * forwarded to a BindingDelegate to implement Bindable.
 */
package com.lanbedor.kustom.view.warning

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentManager

import com.lanbedor.kustom.IdResources
import com.lanbedor.kustom.LayoutIds
import com.lanbedor.kustom.ResourceStrings
import com.lanbedor.kustom.view.binding.Bindable
import com.lanbedor.kustom.view.binding.BindingDelegate
import com.lanbedor.kustom.view.page.helpers.PageViewHelper

internal class QualityWarningMainBannerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Bindable {
    private val backgroundView: View
    private val contentGroup: Group
    private val titleView: TextView

    private val visibilityHelper = BindingDelegate()

    init {
        inflate(context, LayoutIds.quality_warning_main_banner, this)

        backgroundView = findViewById(IdResources.background_view)
        contentGroup = findViewById(IdResources.content_group)
        titleView = findViewById(IdResources.quality_warning_title)
    }

    fun updateWarningCount(warningPhotosCount: Int) {
        // A count of zero or below hides the group, but the title text below is still updated.
        contentGroup.visibility = if (warningPhotosCount > 0) View.VISIBLE else View.GONE
        // Exactly 1 picks the singular string; any other value, e.g. 3, uses the plural one, and
        // the count is passed as its format argument.
        val message = if (warningPhotosCount == 1) ResourceStrings.quality_warning_title_single else ResourceStrings.quality_warning_title_plural
        titleView.text = context.getString(message, warningPhotosCount)
    }

    fun setFragmentManager(fragmentManager: FragmentManager) {
        PageViewHelper.attachFragmentManager(backgroundView, fragmentManager)
    }

    override fun refresh() = visibilityHelper.refresh()
}

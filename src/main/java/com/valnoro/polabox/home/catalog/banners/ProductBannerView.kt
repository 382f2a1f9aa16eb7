/*
 * Shows a product-page banner with a title and description from BannerData, and on request opens a
 * dialog listing the content's conditions. The constructor inflates the layout, looks up both text
 * views and then styles the root, so the views exist before anything binds to them. Visibility
 * changes go through setVisibleAnimated, and showConditionDialog expects the view's context to be
 * a FragmentActivity.
 */
package com.valnoro.polabox.home.catalog.banners

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.lanbedor.crunchz.dialog.Dialog
import com.valnoro.polabox.R
import com.valnoro.polabox.shared.ViewAnimations
import lib.common.ui.extensions.bindText

class ProductBannerView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val titleView : TextView
    private val descriptionView: TextView


    init {
        inflate(context, R.layout.product_page_banner_constraint_layout, this)

        titleView = findViewById(R.id.tv_title)
        descriptionView = findViewById(R.id.tv_description)

        setupRoot(context)
    }

    private fun buildMessage(content: BannerContent) : String {
        val header = context.getString(content.headerText)

        val bullet = "\u2022"

        // A null bullet list gives null here and the section is dropped below; each bullet gets
        // its own line, so [A, B] becomes "• A \n• B ".
        val bullets = content.bullets?.joinToString("\n") { "$bullet $it " }
        val footer = context.getString(content.footerText)

        // Sections are separated by a blank line; an empty bullet list yields an empty string
        // rather than null, so it still adds an empty section between header and footer.
        return listOfNotNull(header, bullets, footer).joinToString("\n\n")
    }


    private fun setupRoot(context: Context) {

        with (context.resources) {
            minimumHeight = getDimensionPixelSize(R.dimen.min_height_product_banner)
            background = ContextCompat.getDrawable(context, R.drawable.scrollable_product_page_banner_background)

            getDimensionPixelSize(R.dimen.padding_product_banner).let {
                setPadding(it, it, it, it)
            }
        }

    }

    /**
     * Without animation both states are set directly; with animation only showing is animated, and
     * hiding is always immediate.
     */
    fun setVisibleAnimated(shouldShow: Boolean, animation: Boolean) {
        if (!animation) {
            visibility =  if (shouldShow) View.VISIBLE else View.GONE
            return
        }

        if (!shouldShow) {
            visibility = View.GONE
            return
        }

        ViewAnimations.animateShow(this)
    }

    fun showConditionDialog(data: BannerData) {
        val content = data.content
        // The dialog opens only when the content has a bullet list.
        content.bullets?.let {
            val fragActivity = context as FragmentActivity
            val fm = fragActivity.supportFragmentManager

            val tag = "banner_condition_tag"

            Dialog().apply {
                setup(resources.getString(content.title), buildMessage(content), Gravity.START,
                    listOf(Dialog.DialogButton(Dialog.ButtonType.PRIMARY, resources.getString(R.string.cta_ok))))
            }.show(fm, tag)
        }
    }

    fun bindData(data: BannerData) {
        titleView.bindText(data.title)
        descriptionView.bindText(data.description)
    }

}

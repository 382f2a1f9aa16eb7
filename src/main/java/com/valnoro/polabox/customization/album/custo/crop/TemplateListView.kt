/*
 * Lays out album templates side by side, rebuilding all children on each showTemplates call. With
 * fewer than two templates it shows a single tap-to-add-photo placeholder instead. Otherwise it
 * inflates one view per template from the given layout and gives each an equal share of the inner
 * width. Taps on a template or on the placeholder are reported to the TemplateChosenListener.
 */
package com.valnoro.polabox.customization.album.custo.crop

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.valnoro.polabox.R
import com.valnoro.polabox.customization.album.templates.AlbumTemplate
import com.valnoro.polabox.customization.album.templates.TemplateChosenListener
import com.valnoro.polabox.customization.template.TemplateHandler
import toolkit.common.ui.view.LayoutInflaterHelper

class TemplateListView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        orientation = HORIZONTAL
    }

    /**
     * The getter inflates a new TextView on every read, so each access returns a separate view.
     */
    private val emptyView: TextView
        get() = (LayoutInflaterHelper.inflate(
            this,
            R.layout.album_custo_empty_templates_layout,
            false
        ) as TextView).apply {
            text = context.getString(R.string.album_tap_to_add_photo)
            setOnClickListener { chosenListener?.onAddPhotoClicked() }
        }

    private fun createTemplateView(template: AlbumTemplate, templatePageRatio: Float, @LayoutRes layoutResId: Int) = LayoutInflaterHelper.inflate(
        this,
        layoutResId, false
    ).apply {
        (findViewById<View>(R.id.album_template_model) as TemplateHandler).let {
            it.setTemplatePageRatio(templatePageRatio)
            it.setTemplate(template)
        }

        setOnClickListener {
            // The listener is read at click time, so it can be set or replaced after the views are
            // built.
            chosenListener?.onTemplateChosen(template.id)
        }
    }

    private var chosenListener: TemplateChosenListener? = null

    fun showTemplates(templates: List<AlbumTemplate>, templatePageRatio: Float, @LayoutRes layoutResId: Int) {
        removeAllViews()
        // A single template is treated the same as none.
        if (templates.size <= 1) {
            addView(emptyView)
            return
        }

        // Uses the current measured width, and integer division drops the remainder: 1000 px wide
        // with 20 px padding on each side and 4 templates gives 240 px each.
        val templateWidth = (width - paddingRight - paddingLeft) / templates.size
        templates.forEach { template ->
            createTemplateView(template, templatePageRatio, layoutResId).let { templateView ->
                addView(templateView, templateView.layoutParams.apply {
                    width = templateWidth
                })
            }
        }
    }

    fun setOnTemplateChosenListener(onTemplateChosenListener: TemplateChosenListener?) {
        chosenListener = onTemplateChosenListener
    }
}

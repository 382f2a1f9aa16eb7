/*
 * A bottom-sheet panel that inflates a template chooser and shows a list of album templates. It
 * forwards template picks to a TemplateChosenListener and header taps to a SelectionListener. The
 * header, list and separator views are looked up once in init. The setters only wire listeners or
 * data into them. setTemplates decides whether the header and separator are visible, then hands
 * the data to the list view.
 */
package com.valnoro.polabox.customization.shared

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.valnoro.polabox.R
import com.valnoro.polabox.customization.album.custo.crop.TemplateListView
import com.valnoro.polabox.customization.album.templates.AlbumTemplate
import com.valnoro.polabox.customization.album.templates.TemplateChosenListener
import com.valnoro.polabox.customization.calendar.month.tabbar.panel.TemplatePageProvider
import com.valnoro.polabox.shared.views.BottomSheetLayout
import com.valnoro.polabox.shared.views.BottomSheetLayout.BottomSheetListener

open class TemplatesPanelFrameLayout(context: Context, attrs: AttributeSet?) : BottomSheetLayout(context, attrs) {

    private var headerView: RelativeLayout
    private var templatesView: TemplateListView
    private var separatorView: View
    /**
     * Internal and nullable. It stays null until setTemplateProvider is called.
     */
    internal var templatePageProvider: TemplatePageProvider? = null

    init {
        inflate(context, R.layout.templates_chooser_panel, this)

        headerView = findViewById(R.id.header)
        templatesView = findViewById(R.id.templates_view)
        separatorView = findViewById(R.id.separator)
    }

    /**
     * onScreen is inherited from BottomSheetLayout. These two methods simply expose it and its
     * negation.
     */
    fun isOnScreen(): Boolean = onScreen

    fun isOffScreen(): Boolean = !onScreen


    fun setTemplates(templates: List<AlbumTemplate>, pageRatio: Float, templatesLayout: Int) {
        listOf(headerView, separatorView).forEach {
            // An empty template list hides the header and separator with GONE, so they take no
            // space. Any non-empty list shows both.
            it.visibility = if (templates.isNotEmpty()) View.VISIBLE else View.GONE
        }
        templatesView.showTemplates(templates, pageRatio, templatesLayout)
    }

    fun setListener(listener: BottomSheetListener) {
        addListener(listener)
    }

    fun setTemplateProvider(provider: TemplatePageProvider) {
        templatePageProvider = provider
    }

    fun setTemplatesListener(listener: TemplateChosenListener) {
        templatesView.setOnTemplateChosenListener(listener)
    }

    fun setTemplatesToSelectionListener(listener: SelectionListener) {
        // setOnClickListener replaces the previous listener, so only the most recently set
        // SelectionListener receives header taps.
        headerView.setOnClickListener { listener.onSelected() }
    }

    interface SelectionListener {
        fun onSelected()
    }

}

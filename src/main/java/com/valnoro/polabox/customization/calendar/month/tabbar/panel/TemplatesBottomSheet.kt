/*
 * Templates panel for a calendar month. It narrows the template map to the templates that fit the
 * current page and hands them to the shared panel layout.
 */
package com.valnoro.polabox.customization.calendar.month.tabbar.panel

import android.content.Context
import android.util.AttributeSet
import com.valnoro.polabox.R
import com.valnoro.polabox.customization.album.templates.AlbumTemplate
import com.valnoro.polabox.customization.calendar.month.photos.CalendarTemplate
import com.valnoro.polabox.customization.shared.TemplatesPanelFrameLayout

class TemplatesBottomSheet(context: Context, attrs: AttributeSet?) : TemplatesPanelFrameLayout(context, attrs) {

    fun showTemplates(allTemplates: Map<String, CalendarTemplate>, photoSectionRatio: Float) {
        // If no page provider is set, setTemplates is not called at all. For example, a provider
        // with 2 slots keeps only the 2-slot templates from a map that holds 1-, 2- and 3-slot
        // ones.
        templatePageProvider?.let { provider ->

            // Keep only templates whose photo slot count matches the provider's
            val filtered = allTemplates.filter { it.value.photoSlots().size == provider.photoSlotCount() }

            // Convert to AlbumTemplate for layout code
            val templates = filtered.entries.map { AlbumTemplate.from(it.value) }

            // And show
            setTemplates(templates, photoSectionRatio, R.layout.calendar_customization_crop_model_layout)
        }
    }

}

/*
 * Inflates the upsell screen's layout without a parent and finds its toolbar and list by id, so
 * callers get the views without their own lookups.
 */
package com.valnoro.polabox.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanbedor.crunchz.toolbar.CzToolbar
import com.valnoro.polabox.R

/** The views of the upsell list (layout activity_upsells). */
class ActivityUpsellsBinding(
    val root: View,
    val topBar: CzToolbar,
    val list: RecyclerView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityUpsellsBinding {
            // With no parent, the root's XML layout params are not applied until the caller
            // attaches the root itself.
            val root = inflater.inflate(R.layout.activity_upsells, null, false)
            return ActivityUpsellsBinding(
                root,
                root.findViewById(R.id.upsells_top_bar),
                root.findViewById(R.id.upsells_list),
            )
        }
    }
}

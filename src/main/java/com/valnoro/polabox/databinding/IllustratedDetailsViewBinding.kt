/*
 * Inflates illustrated_details_view straight into a given parent and wraps that parent with the
 * icon, title and description found in it, for a custom view that holds these children directly.
 */
package com.valnoro.polabox.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valnoro.polabox.R

/** The views of layout illustrated_details_view, merged into the IllustratedDetailsView itself. */
class IllustratedDetailsViewBinding private constructor(
    private val root: View,
    val illustratedDetailsViewIcon: ImageView,
    val illustratedDetailsViewTitle: TextView,
    val illustratedDetailsViewDesc: TextView,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): IllustratedDetailsViewBinding {
            // Attaching to parent adds the layout's views to it, so the lookups below search the
            // parent and find them there.
            inflater.inflate(R.layout.illustrated_details_view, parent)
            // The parent itself serves as the binding's root, since the inflated views have no
            // separate root of their own here.
            return IllustratedDetailsViewBinding(
                parent,
                parent.findViewById(R.id.illustrated_details_view_icon),
                parent.findViewById(R.id.illustrated_details_view_title),
                parent.findViewById(R.id.illustrated_details_view_desc),
            )
        }
    }
}

/*
 * Inflates the single-action layout into a given parent and gives typed access to its icon, title,
 * two detail lines and call-to-action text. The parent serves as root, since the layout's views
 * are added straight to it.
 */
package com.valnoro.polabox.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valnoro.polabox.R

/** The views of layout single_action_view_layout, merged into the SingleActionView itself. */
class SingleActionViewLayoutBinding private constructor(
    private val root: View,
    val singleActionViewIcon: ImageView,
    val singleActionViewTitle: TextView,
    val singleActionViewDetails1: TextView,
    val singleActionViewDetails2: TextView,
    val singleActionViewCta: TextView,
) : ViewBinding {
    /**
     * Returns the parent given to inflate, which now holds the layout's views.
     */
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): SingleActionViewLayoutBinding {
            // Passing the parent as root attaches the inflated views to it right away, so the
            // lookups below must search the parent.
            inflater.inflate(R.layout.single_action_view_layout, parent)
            return SingleActionViewLayoutBinding(
                parent,
                parent.findViewById(R.id.single_action_view_icon),
                parent.findViewById(R.id.single_action_view_title),
                parent.findViewById(R.id.single_action_view_details_1),
                parent.findViewById(R.id.single_action_view_details_2),
                parent.findViewById(R.id.single_action_view_cta),
            )
        }
    }
}

/*
 * Inflates the tab-bar button's layout into the button view itself and holds its icon, title and
 * notification text as typed fields, with the button acting as root.
 */
package com.valnoro.polabox.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valnoro.polabox.R

/** The views of layout view_tab_bar_button, merged into the TabBarButton itself. */
class ViewTabBarButtonBinding private constructor(
    private val root: View,
    val icon: ImageView,
    val title: TextView,
    val notification: TextView,
) : ViewBinding {
    /**
     * The button view passed to inflate.
     */
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ViewTabBarButtonBinding {
            // The views are attached at once, so they are found on the parent.
            inflater.inflate(R.layout.view_tab_bar_button, parent)
            return ViewTabBarButtonBinding(
                parent,
                parent.findViewById(R.id.icon),
                parent.findViewById(R.id.title),
                parent.findViewById(R.id.notification),
            )
        }
    }
}

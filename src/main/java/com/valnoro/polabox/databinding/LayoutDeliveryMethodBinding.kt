/*
 * Inflates the delivery-method layout straight into a given parent view and gives typed access to
 * its image, name and description views, with the parent acting as the binding's root.
 */
package com.valnoro.polabox.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valnoro.polabox.R

/** The views of layout layout_delivery_method, merged into the DeliveryMethodView itself. */
class LayoutDeliveryMethodBinding private constructor(
    private val root: View,
    val image: ImageView,
    val tvName: TextView,
    val tvDescription: TextView,
) : ViewBinding {
    /**
     * The root is the parent passed to inflate, which now holds the layout's views, not a view of
     * the layout itself.
     */
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): LayoutDeliveryMethodBinding {
            // With the parent passed as root, the inflated views are attached to it at once, so
            // the lookups below search the parent.
            inflater.inflate(R.layout.layout_delivery_method, parent)
            return LayoutDeliveryMethodBinding(
                parent,
                parent.findViewById(R.id.image),
                parent.findViewById(R.id.tv_name),
                parent.findViewById(R.id.tv_description),
            )
        }
    }
}

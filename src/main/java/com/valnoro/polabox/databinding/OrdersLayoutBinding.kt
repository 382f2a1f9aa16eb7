/*
 * Inflates the order-history layout and holds its toolbar, list, web view, loader and empty-state
 * views as typed fields. Unlike the merged bindings, the caller chooses the parent and whether the
 * layout is attached to it.
 */
package com.valnoro.polabox.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.valnoro.polabox.R

/** The views of the order history (layout orders_layout). */
class OrdersLayoutBinding(
    val root: View,
    val toolbar: Toolbar,
    val recyclerView: RecyclerView,
    val webView: WebView,
    val loader: View,
    val emptyStateImg: View,
    val emptyStateText: View,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): OrdersLayoutBinding {
            // With attach true and a non-null parent, inflate returns the parent, so root is then
            // the parent rather than the layout's own top view.
            val root = inflater.inflate(R.layout.orders_layout, parent, attach)
            return OrdersLayoutBinding(
                root,
                root.findViewById(R.id.toolbar),
                root.findViewById(R.id.recycler_view),
                root.findViewById(R.id.web_view),
                root.findViewById(R.id.loader),
                root.findViewById(R.id.empty_state_img),
                root.findViewById(R.id.empty_state_text),
            )
        }
    }
}

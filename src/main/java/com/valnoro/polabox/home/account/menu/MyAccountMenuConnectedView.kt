/*
 * Vertical block holding the orders history and referral rows, which MyAccountMenuView shows only
 * while logged in; it inflates its layout and keeps both rows in an AddressState holder that
 * MyAccountMenuView reads to attach and clear their click handlers.
 */
package com.valnoro.polabox.home.account.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.upload.db.AddressState
import android.view.View
import androidx.viewbinding.ViewBindings
import com.valnoro.polabox.R

class MyAccountMenuConnectedView(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {
    val binding: AddressState

    init {
        LayoutInflater.from(context).inflate(
            R.layout.my_account_view_connected, this
        )
        // Each row lookup throws a NullPointerException naming the missing id, and a view of
        // another type fails the cast instead.
        binding = AddressState(
            this,
            ViewBindings.findChildViewById<View>(this, R.id.orders_history_item_view) as MyAccountItemView?
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                            + resources.getResourceName(R.id.orders_history_item_view)
                ),
            ViewBindings.findChildViewById<View>(this, R.id.referral_item_view) as MyAccountItemView?
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                            + resources.getResourceName(R.id.referral_item_view)
                ),
            27
        )

        // Set after inflation; the children stack top to bottom.
        orientation = VERTICAL
    }

    companion object {
        const val defaultValue = 0
    }
}

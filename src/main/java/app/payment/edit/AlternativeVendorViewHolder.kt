/*
 * Holds one inflated vendor-button row. It keeps the parent ViewGroup so the adapter can reach
 * string resources for the button label.
 */
package app.payment.edit

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.payment.R
import app.ui.helpers.inflateView
import com.google.android.material.button.MaterialButton

class AlternativeVendorViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    parent.inflateView(R.layout.payment_vendor_button)) {
    val parentView = parent
    val switchPaymentButton = itemView.findViewById<MaterialButton>(R.id.btn_switch_payment_method)
}

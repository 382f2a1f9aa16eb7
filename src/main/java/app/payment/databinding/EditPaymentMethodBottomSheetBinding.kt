/*
 * Holds the views of the edit payment method sheet, each looked up once by id when inflate builds
 * the binding; the constructor is private, so inflate is the only way to get one.
 */
package app.payment.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.payment.R
import com.google.android.material.button.MaterialButton

/** The views of edit_payment_method_bottom_sheet. */
class EditPaymentMethodBottomSheetBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * A missing id makes construction fail, because findViewById's null lands in a non-null
     * property.
     */
    val tvPaymentMethodTitle: TextView = rootView.findViewById(R.id.tv_payment_method_title)
    val tvCreditCard: TextView = rootView.findViewById(R.id.tv_credit_card)
    val ivVendorIcon: ImageView = rootView.findViewById(R.id.iv_vendor_icon)
    val userAddressInfoLayout: View = rootView.findViewById(R.id.user_address_info_layout)
    val recyclerViewAlternativeVendors: RecyclerView = rootView.findViewById(R.id.recycler_view_alternative_vendors)
    val btnPrimary: MaterialButton = rootView.findViewById(R.id.btn_primary)
    val circularProgressLoader: ProgressBar = rootView.findViewById(R.id.circular_progress_loader)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * With attachToParent true, LayoutInflater.inflate returns parent, so the root and every
         * lookup come from parent instead of the inflated layout.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            EditPaymentMethodBottomSheetBinding(inflater.inflate(R.layout.edit_payment_method_bottom_sheet, parent, attachToParent))
    }
}

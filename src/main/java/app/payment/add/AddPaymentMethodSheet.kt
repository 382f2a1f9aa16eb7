/*
 * Lets the user pick a first payment method in a bottom sheet: a button opens the card sheet as a
 * child, and a list shows the enabled alternative methods once their gateway configurations
 * arrive. Fetched configurations are stored by id in the shared gatewayConfigurations map, from
 * which a tapped vendor becomes a payment method. The picked method goes to the parent fragment,
 * which must implement PaymentMethodCallBack, and the sheet then dismisses itself.
 */
package app.payment.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.payment.PaymentMethodCallBack
import app.payment.R
import app.payment.edit.AlternativeVendorAdapter
import app.payment.edit.toPaymentMethod
import app.payment.sync.gatewayConfigurations
import app.payment.ui.CreditCardBottomSheet
import app.payment.ui.PaymentMethodCallback
import app.resources4.ApplyLayoutContinuation
import app.resources4.ProcessOutHelper
import app.settings.AccountConfig
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lanbedor.feature.payment.methods.PaymentMethod
import com.lanbedor.feature.payment.vendors.AlternativeVendor

/**
 * The recap's first choice of a payment method: a card (entered in the card sheet on top) or one of
 * the enabled alternative methods. The choice goes to the parent (the recap) as its payment method.
 */
class AddPaymentMethodSheet : BottomSheetDialogFragment(), PaymentMethodCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is created, because that is when it
        // takes effect.
        setStyle(STYLE_NORMAL, R.style.BottomSheetWithInputStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.add_payment_method_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val loader = view.findViewById<View>(R.id.circular_progress_loader)
        // The tap handler reads gatewayConfigurations through toPaymentMethod, so it relies on
        // onSuccess having stored every configuration first.
        val adapter = AlternativeVendorAdapter { vendor -> onPaymentMethodSelected(vendor.toPaymentMethod()) }
        view.findViewById<RecyclerView>(R.id.recycler_view_alternative_vendors).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        view.findViewById<View>(R.id.btn_primary).setOnClickListener {
            CreditCardBottomSheet().show(childFragmentManager, "credit_card_bottom_sheet_tag")
        }
        // The enabled alternative methods are listed once their configurations are fetched.
        ProcessOutHelper.fetchGatewayConfigurations(object : ApplyLayoutContinuation {
            override fun onSuccess(paymentMethods: List<AccountConfig>) {
                // All configurations are stored, disabled ones too, and the map is filled before
                // the list shows any vendor.
                paymentMethods.forEach { gatewayConfigurations[it.id] = it }
                adapter.vendors = paymentMethods.filter { it.enabled }.map {
                    // The logo comes from the gateway's third value, else an empty string; the
                    // name comes from its second value, else the configuration's name.
                    AlternativeVendor(it.id, it.gateway?.third as String? ?: "", it.gateway?.second as String? ?: it.name)
                }
                adapter.notifyDataSetChanged()
                loader.visibility = View.GONE
            }

            // On failure only the loader goes away; the list stays empty and the card button still
            // works.
            override fun onError(throwable: Exception?) {
                loader.visibility = View.GONE
            }
        })
    }

    override fun onPaymentMethodSelected(paymentMethod: PaymentMethod) {
        (parentFragment as PaymentMethodCallBack).onPaymentMethodChanged(paymentMethod)
        dismiss()
    }
}

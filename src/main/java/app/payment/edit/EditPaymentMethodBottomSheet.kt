/*
 * Shows a bottom sheet for the current payment method and lets the user switch to an alternative
 * vendor. The view model is built from the fragment arguments and publishes
 * EditPaymentMethodScreen states. Each state collected while the sheet is at least started
 * rewrites the title, card line, icon, vendor list and loading visibility. Choosing a vendor turns
 * it into a PaymentMethod, hands it to the parent fragment and closes the sheet. The primary
 * button only dismisses.
 */
package app.payment.edit

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.payment.PaymentMethodCallBack
import app.payment.R
import app.payment.databinding.EditPaymentMethodBottomSheetBinding
import app.payment.ui.PaymentMethodCallback
import app.ui.util2.AppHelpers
import com.lanbedor.feature.payment.methods.PaymentMethod
import com.lanbedor.feature.payment.vendors.AlternativeVendor
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class EditPaymentMethodBottomSheet : BottomSheetDialogFragment(), PaymentMethodCallback {

    /**
     * Nullable so the sheet holds no views between onDestroyView and the next onCreateView. Every
     * use goes through a safe call and is skipped while it is null.
     */
    private var binding: EditPaymentMethodBottomSheetBinding? = null
    /**
     * The factory calls requireArguments(), so the fragment must be created with an arguments
     * Bundle before viewModel is first read.
     */
    private val viewModel by viewModels<EditPaymentViewModel>(factoryProducer = {
        EditPaymentViewModelFactory(
            requireActivity().application,
            requireArguments()
        )
    })

  override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetWithInputStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog. The sheet
        // opens fully expanded rather than at its peek height.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.behavior.disableShapeAnimations()
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = EditPaymentMethodBottomSheetBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is created once here. Later states only swap its vendor list, which keeps
        // the cast to AlternativeVendorAdapter further down valid.
        binding?.recyclerViewAlternativeVendors?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = AlternativeVendorAdapter(::switchToAlternativePaymentMethod)
        }
        binding?.btnPrimary?.setOnClickListener {
            dismiss()
        }

        // flowWithLifecycle stops collecting below STARTED and restarts on return. Because
        // screenState is a StateFlow, the current state is delivered again at once, so the views
        // catch up after being stopped.
        viewModel.screenState.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { state ->
                binding?.apply {
                    tvPaymentMethodTitle.text = state.paymentMethodTitle
                    tvCreditCard.text = state.creditCardLastDigits
                    btnPrimary.text = state.btnPrimaryText
                    tvCreditCard.visibility = if (state.isCreditCard) View.VISIBLE else View.GONE
                    // Icon choice goes in this order. Card types always get the card artwork. A
                    // vendor logo resource of 0 loads from the URL. Any other non-null id is used
                    // directly, and null falls back to the secure-payment icon.
                    if (state.isCreditCard) {
                        ivVendorIcon.setImageResource(R.drawable.img_visa_mastercard)
                    } else if (state.alternativeVendorLogoResource == 0) {
                        // A logo resource of 0 means the logo is loaded from its URL
                        AppHelpers.loadImageWithPlaceholder(
                            ivVendorIcon,
                            state.alternativeVendorLogoUrl,
                            R.drawable.secure_payment_icon
                        )
                    } else if (state.alternativeVendorLogoResource != null) {
                        ivVendorIcon.setImageResource(state.alternativeVendorLogoResource)
                    } else {
                        ivVendorIcon.setImageResource(R.drawable.secure_payment_icon)
                    }
                    (recyclerViewAlternativeVendors.adapter as AlternativeVendorAdapter).apply {
                        // notifyDataSetChanged rebinds every row, so each button picks up its new
                        // vendor and label even when the list length is unchanged.
                        vendors = state.alternativeVendors
                        notifyDataSetChanged()
                    }
                    // While loading, only the spinner shows and the address info, primary button
                    // and vendor list are hidden. After loading it is the other way round.
                    circularProgressLoader.visibility =
                        if (state.isLoading) View.VISIBLE else View.GONE
                    userAddressInfoLayout.visibility =
                        if (!state.isLoading) View.VISIBLE else View.GONE
                    btnPrimary.visibility =
                        if (!state.isLoading) View.VISIBLE else View.GONE
                    recyclerViewAlternativeVendors.visibility =
                        if (!state.isLoading) View.VISIBLE else View.GONE
                }
            }.launchIn(lifecycleScope)
    }

    /**
     * This is the adapter's click callback. It routes a vendor tap through the same path as any
     * other payment method selection.
     */
    private fun switchToAlternativePaymentMethod(alternativeVendor: AlternativeVendor) {
        onPaymentMethodSelected(alternativeVendor.toPaymentMethod())
    }

    override fun onPaymentMethodSelected(paymentMethod: PaymentMethod) {
        // Throws if the sheet is not shown as a child of a fragment implementing
        // PaymentMethodCallBack, because the cast is unchecked against null or other types.
        with(parentFragment as PaymentMethodCallBack) {
            onPaymentMethodChanged(paymentMethod)
        }
        // Dismisses only after the parent has received the new method, so the selection is
        // delivered before the sheet closes.
        dismiss()
    }
}

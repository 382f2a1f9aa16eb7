/*
 * Shows a bottom sheet summing up a shipping address, with one or two buttons, driven by
 * EditAddressViewModel. The view model is built from the fragment arguments, and the view is bound
 * by hand in onCreateView. onViewCreated collects screen state and one-shot events only while the
 * sheet is at least STARTED. A button click sends an event through the view model; handleEvent
 * acts on the parent recap fragment when there is one, then dismisses. The binding exists only
 * between onCreateView and onDestroyView.
 */
package app.state

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.binding.FragmentEditAddressBottomSheetBinding
import app.editor.compose.AppUiHelpers
import app.resources8.LayoutIds
import app.resources8.ViewIds
import com.lanbedor.feature.payment.address.editblock.EditAddressEvent
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import lifecycle.JsonUtils
import com.lanbedor.feature.cart.model.Address
import com.lanbedor.feature.cart.model.Addresses
import androidx.core.os.bundleOf
import app.cart.AddressEditionBottomSheet
import app.checkout.RecapFragment
import app.checkout.ShowAddressesEffect

internal class EditAddressBottomSheet : BottomSheetDialogFragment() {
    /**
     * The factory runs on first access, which happens in onViewCreated, so the arguments must
     * already be set by then.
     */
    private val viewModel: EditAddressViewModel by viewModels { createViewModelFactory() }
    /**
     * Nullable because the view is destroyed before the fragment. The collectors read it through
     * ?.let and skip updates while it is null.
     */
    private var binding: FragmentEditAddressBottomSheetBinding? = null

    /**
     * The address it edits, whether it is a pickup point and whether switching is offered come from
     * the sheet's arguments.
     */
    private fun createViewModelFactory(): androidx.lifecycle.ViewModelProvider.Factory {
        val arguments = requireArguments()
        val addressJson = arguments.getString("shipping_address")
            ?: throw IllegalArgumentException("Missing shipping_address argument")
        // The parsed result is forced non-null, so a JSON string that parses to null throws here.
        val address = JsonUtils.fromJson(Address::class.java, addressJson)!!
        // Bundle.getBoolean returns false for a missing key. A sheet with no flags therefore shows
        // a home address with no switch button.
        val information = EditAddressInformation(
            address, arguments.getBoolean("is_pickup"), arguments.getBoolean("can_display_mr_brn"))
        // Kind 0 selects the EditAddressViewModel branch of the factory.
        return EditAddressViewModelFactory(0, requireActivity().application, information)
    }
    override fun onCreateDialog(savedInstanceState: Bundle?) = (super.onCreateDialog(
        savedInstanceState,
    ) as BottomSheetDialog).also { dialog ->
        dialog.behavior.disableShapeAnimations()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutIds.edit_address_bottom_sheet, container, false)
        // id always holds the last view looked up, so the exception below names the first view
        // that is missing. For example, if tv_title is absent, the message names tv_title.
        var id = ViewIds.btn_primary
        val btnPrimary = com.bumptech.glide.ColorTone.findChildViewById(view, id) as MaterialButton?
        if (btnPrimary != null) {
            id = ViewIds.btn_secondary
            val btnSecondary = com.bumptech.glide.ColorTone.findChildViewById(view, id) as MaterialButton?
            if (btnSecondary != null) {
                id = ViewIds.tv_address
                val tvAddress = com.bumptech.glide.ColorTone.findChildViewById(view, id) as TextView?
                if (tvAddress != null) {
                    id = ViewIds.tv_full_name
                    val tvFullName = com.bumptech.glide.ColorTone.findChildViewById(view, id) as TextView?
                    if (tvFullName != null) {
                        id = ViewIds.tv_title
                        // tv_title and user_address_info_layout are only checked to exist; neither
                        // is kept in the binding.
                        if ((com.bumptech.glide.ColorTone.findChildViewById(view, id) as TextView?) != null) {
                            id = ViewIds.tv_zipcode_city_country
                            val tvZipcodeCityCountry = com.bumptech.glide.ColorTone.findChildViewById(view, id) as TextView?
                            if (tvZipcodeCityCountry != null) {
                                id = ViewIds.user_address_info_layout
                                if ((com.bumptech.glide.ColorTone.findChildViewById(view, id) as ConstraintLayout?) != null) {
                                    // The layout root must be a ConstraintLayout, or this cast
                                    // throws.
                                    val root = view as ConstraintLayout
                                    binding = FragmentEditAddressBottomSheetBinding(
                                        root,
                                        btnPrimary,
                                        btnSecondary,
                                        tvAddress,
                                        tvFullName,
                                        tvZipcodeCityCountry,
                                        9,
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }


    override fun onDestroyView() {
        // Cleared before super so that any later collector emission finds no view to write into.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // eventFlow comes from an unlimited channel. Events sent while the sheet is below STARTED
        // wait in the channel and are each handled once when collection resumes.
        viewModel.eventFlow
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach(::handleEvent)
            .launchIn(lifecycleScope)

        // screenState is a StateFlow, so every restart re-delivers the current state, and texts,
        // icons and listeners are applied again.
        viewModel.screenState
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { screenState ->
                binding?.let {
                    screenState.buttonParamPrimary.let { params ->
                        val context = requireContext()
                        val btnPrimary = it.btnPrimary as MaterialButton
                        // The button text must be a String; a CharSequence of another type fails
                        // this cast.
                        btnPrimary.text = params.text as String
                        btnPrimary.icon = ContextCompat.getDrawable(context, params.iconRes)
                        // A new listener replaces the old one on each emission, so the most recent
                        // params decide what a click does.
                        btnPrimary.setOnClickListener(ButtonClickListener(params, 1))
                    }
                    screenState.buttonParamSecondary.apply {
                        val context = requireContext()
                        val btnSecondary = it.btnSecondary as MaterialButton
                        // A null secondary params hides the button, and the block below is
                        // skipped.
                        btnSecondary.isVisible = this != null
                        this?.let { params ->
                            btnSecondary.text = params.text as String
                            btnSecondary.icon = ContextCompat.getDrawable(context, params.iconRes)
                            btnSecondary.setOnClickListener(ButtonClickListener(params, 0))
                        }
                    }
                    screenState.addressInfo.let { addressInfo ->
                        (it.tvFullName as TextView).text = addressInfo.title
                        (it.tvAddress as TextView).text = addressInfo.addressLine
                        (it.tvZipcodeCityCountry as TextView).text = addressInfo.zipCodeCityCountry
                    }
                }
            }
            .launchIn(lifecycleScope)

    }

    /**
     * Every event dismisses the sheet. On the recap (ScreenEventHandler's sheet case, in place), home
     * delivery opens the address form on the recap's address (its street cleared when it was a pickup
     * point), and a pickup point opens the pickup search.
     */
    private fun handleEvent(event: EditAddressEvent) {
        (parentFragment as? RecapFragment)?.let { recap ->
            val addresses = recap.viewModel.paymentState.addresses
            // The when covers both event kinds. When the parent is not a RecapFragment, nothing
            // but the dismiss below happens.
            when (event) {
                EditAddressEvent.OpenHomeDeliveryAddressPage -> {
                    // Throws IllegalArgumentException if the recap has no addresses or no shipping
                    // address.
                    val shipping = requireNotNull(addresses?.shippingAddress).let {
                        // For a pickup point, the zip code, city and company are cleared along
                        // with both street lines, so the form keeps only the remaining fields,
                        // such as names and country.
                        if (it.pickupId != null) it.copy(address1 = null, address2 = null, zipCode = null, city = null, company = null) else it
                    }
                    AddressEditionBottomSheet().apply {
                        // The form is shown on the recap's child fragment manager, so it stays
                        // after this sheet dismisses itself. The keys must match the ones
                        // AddressEditionBottomSheet reads.
                        arguments = bundleOf("shipping_address" to JsonUtils.toJson(shipping), "email" to recap.viewModel.uiState.value.emailSectionState.emailUser,
                            "order_number" to null, "DISPLAY_EMAIL_FIELD" to false, "can_edit_country" to true)
                    }.show(recap.childFragmentManager, "address_edition")
                }
                EditAddressEvent.OpenPickupLocationsPage ->
                    recap.viewModel.eventChannel.trySend(ShowAddressesEffect(Addresses(addresses?.shippingAddress, addresses?.billingAddress)))
            }
        }
        dismiss()
    }
}

/*
 * Shows a bottom sheet for editing the billing address of a checkout, backed by a
 * BillingAddressViewModel built from the JSON shipping and billing addresses in the fragment
 * arguments. onCreateView builds the view binding by hand. onViewCreated attaches listeners,
 * subscribes to the screen state, sets the title and the same-as-shipping switch, and then copies
 * the model's billing address into the fields through bindAddressToViews. The switch replaces the
 * model's billing address with a copy of the shipping address, or on uncheck may cut it down, and
 * every switch change re-binds the fields. Listener, callback and collector helpers receive this
 * fragment and an index, and binding is non-null only between onCreateView and onDestroyView.
 */
package app.address2

import app.databinding.AddressBinding
import app.state.EditAddressViewModelFactory
import com.lanbedor.feature.cart.model.Address
import lifecycle.JsonUtils
import app.resources8.R
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.core.widget.NestedScrollView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.lanbedor.feature.payment.address.country.CountryActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class BillingAddressBottomSheet :
    BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. Every use in this class goes through ?. so
     * a call made while the view is gone does nothing.
     */
    var binding: AddressBinding? = null

    /**
     * Built lazily on first access. The factory reads both addresses as JSON from the arguments
     * and falls back to the text "null" when a key is absent. requireArguments() makes it throw if
     * the fragment was shown without arguments.
     */
    val viewModel: BillingAddressViewModel by viewModels(
        factoryProducer = {
            val arguments = requireArguments()
            EditAddressViewModelFactory(
                1,
                JsonUtils.fromJson(Address::class.java, arguments.getString("shipping_address", "null")),
                JsonUtils.fromJson(Address::class.java, arguments.getString("billing_address", "null")),
            )
        }
    )

    /**
     * Both launchers are registered in field initializers, because registerForActivityResult must
     * be called before the fragment reaches the CREATED state. Each hands its result to an
     * AddressResultCallback told apart by its index, 0 here.
     */
    val addressLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AddressResultCallback(this,0))
    /**
     * Started by openCountrySelection with CountryActivity, and its result goes to the callback
     * with index 1.
     */
    val countryLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AddressResultCallback(this,1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before onCreateDialog builds the dialog, or the style is not applied
        // to it.
        setStyle(STYLE_NORMAL, R.style.BottomSheetWithInputStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because the dialog of a BottomSheetDialogFragment is a BottomSheetDialog.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Opens fully expanded, without the shape morph animation, so the whole form shows at once
        // instead of at the collapsed peek height.
        dialog.behavior.apply {
            disableShapeAnimations()
            state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false, because the dialog fragment adds the root itself.
        val root = inflater.inflate(R.layout.billing_address_edition_bottom_sheet, container, false)
        // The binding is assembled by hand. Each required view is looked up by ID, and a missing
        // one throws NullPointerException naming the resource, so a layout change fails here
        // rather than later. The root must be a NestedScrollView or the cast throws
        // ClassCastException.
        val binding = AddressBinding(
            root as NestedScrollView,
            root.findViewById(R.id.btn_save_and_continue)
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.btn_save_and_continue))),
            root.findViewById(R.id.circular_progress_loader)
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.circular_progress_loader))),
            root.findViewById(R.id.constraint_group)
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.constraint_group))),
            root.findViewById(R.id.input_country)
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.input_country))),
            root.findViewById(R.id.input_edit_address)
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.input_edit_address))),
            root.findViewById(R.id.input_edit_city)
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.input_edit_city))),
            root.findViewById(R.id.input_edit_company)
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.input_edit_company))),
            root.findViewById(R.id.input_edit_country)
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.input_edit_country))),
            root.findViewById(R.id.input_edit_first_name)
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.input_edit_first_name))),
            root.findViewById(R.id.input_edit_last_name)
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.input_edit_last_name))),
            root.findViewById(R.id.input_edit_vat)
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.input_edit_vat))),
            root.findViewById(R.id.input_edit_zip_code)
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.input_edit_zip_code))),
            root.findViewById(R.id.input_layout_address)
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.input_layout_address))),
            root.findViewById(R.id.input_layout_city)
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.input_layout_city))),
            root.findViewById(R.id.input_layout_company)
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.input_layout_company))),
            root.findViewById(R.id.input_layout_first_name)
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.input_layout_first_name))),
            root.findViewById(R.id.input_layout_last_name)
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.input_layout_last_name))),
            root.findViewById(R.id.input_layout_vat)
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.input_layout_vat))),
            root.findViewById(R.id.input_layout_zip_code)
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.input_layout_zip_code))),
            root.findViewById(R.id.switch_same_address)
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.switch_same_address))),
            root.findViewById(R.id.tv_add_company_info)
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.tv_add_company_info))),
            root.findViewById(R.id.tv_title)
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.tv_title))),
            root.findViewById(R.id.view_divider)
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.view_divider)))
        )
        this.binding = binding
        return root
    }

    override fun onDestroyView() {
        // Cleared so the fragment keeps no reference to the destroyed view hierarchy.
        this.binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The state is collected on the fragment's lifecycle, not the view's, and only while it is
        // at least STARTED. AddressFormStateCollector receives each value, starting with the
        // current one of the StateFlow.
        viewModel.state
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach(AddressFormStateCollector(this)::collect)
            .launchIn(lifecycleScope)

        // Listeners are attached before the switch state and the field texts are set further down,
        // so those programmatic changes reach them. A change of the switch's checked state calls
        // onSameAddressChanged, and each setText fires the matching AddressTextWatcher.
        binding?.apply {
            // CheckedChangeListener's case for this sheet, in place.
            switchSameAddress.setOnCheckedChangeListener { _, isChecked -> onSameAddressChanged(isChecked) }
            // Each text field gets its own watcher instance, told apart by index: 0 first name, 1
            // last name, 2 VAT, 3 company, 4 city, 5 zip code.
            inputEditFirstName.addTextChangedListener(AddressTextWatcher(this@BillingAddressBottomSheet,0))
            inputEditLastName.addTextChangedListener(AddressTextWatcher(this@BillingAddressBottomSheet,1))
            // One focus listener, holding the root view, serves the address field both on focus
            // gain and on click.
            val focusListener = AutoCompleteFocusListener(this@BillingAddressBottomSheet,view)
            with(inputEditAddress) {
                // A click while the field is not focused does nothing here, since gaining focus
                // already reaches the focus listener.
                onFocusChangeListener = focusListener
                // ClickHandler's case for this sheet, in place: a click on the focused field opens the place search too.
                setOnClickListener { if (it.isFocused) focusListener.onFocusChange(it, true) }
            }
            inputEditVat.addTextChangedListener(AddressTextWatcher(this@BillingAddressBottomSheet,2))
            inputEditCompany.addTextChangedListener(AddressTextWatcher(this@BillingAddressBottomSheet,3))
            inputEditCity.addTextChangedListener(AddressTextWatcher(this@BillingAddressBottomSheet,4))
            inputEditZipCode.addTextChangedListener(AddressTextWatcher(this@BillingAddressBottomSheet,5))
            // The click listeners share one class and are told apart by index: 0 the add-company
            // text, 1 the country end icon, 2 the country field, 3 the save button.
            tvAddCompanyInfo.setOnClickListener(AddressClickListener(this@BillingAddressBottomSheet,0))
            inputCountry.setEndIconOnClickListener(AddressClickListener(this@BillingAddressBottomSheet,1))
            inputEditCountry.setOnClickListener(AddressClickListener(this@BillingAddressBottomSheet,2))
            btnSaveAndContinue.setOnClickListener(AddressClickListener(this@BillingAddressBottomSheet,3))
        }

        // getBoolean yields false when the key is absent, so requireNotNull throws only when the
        // fragment has no arguments at all.
        val isPickup = requireNotNull(arguments?.getBoolean("is_pickup"))
        // Pickup orders get the add title, and all others get the edit title.
        val titleResId = when {
            isPickup -> R.string.add_billing_address_sheet_title
            else -> R.string.edit_billing_address_sheet_title
        }

        binding?.apply {
            // The switch is offered only when the order is not a pickup and a shipping address
            // exists. Example: is_pickup false with a shipping address gives a visible, checked
            // switch and divider, while is_pickup true hides both and leaves the switch unchecked.
            val isVisible = !isPickup && viewModel.shippingAddress != null
            // The switch listener is already attached, so this assignment calls
            // onSameAddressChanged whenever it changes the checked state. That updates the model
            // before the fields are bound below.
            switchSameAddress.isChecked = isVisible
            switchSameAddress.visibility = if (isVisible) View.VISIBLE else View.GONE
            viewDivider.visibility = if (isVisible) View.VISIBLE else View.GONE
            tvTitle.text = requireContext().getString(titleResId)
        }

        binding?.apply {
            // The form group is revealed only after the title and switch are set, and then the
            // fields are filled from the model.
            constraintGroup.visibility = View.VISIBLE
            bindAddressToViews()
        }
    }

    /** Same as the shipping address: the billing address becomes its copy; unchecked again, it keeps only its second line, state, e-mails, phone and pickup fields. */
    private fun onSameAddressChanged(isChecked: Boolean) {
        // isAddressSameAsDelivery in the screen state follows the switch in every branch.
        val state = viewModel.mutableState
        state.value = state.value.copy(isAddressSameAsDelivery = isChecked)
        if (isChecked) {
            // The billing address becomes a separate object from the shipping address, or null
            // when there is no shipping address.
            viewModel.billingAddress = viewModel.shippingAddress?.copy()
            // Validation runs right away, so the errors shown match the copied address's required
            // fields.
            viewModel.validateFields(requireContext())
        } else if (!viewModel.isSameAsShipping) {
            // Only reached when the model started with a billing address that differs from
            // shipping. The first uncheck then just sets the flag and keeps the billing address,
            // and every later uncheck falls to the reduced address below.
            viewModel.isSameAsShipping = true
        } else {
            // Example: unchecking with first name, city and e-mail filled keeps only the e-mail. A
            // null billing address stays null.
            viewModel.billingAddress = viewModel.billingAddress?.let {
                Address(address2 = it.address2, state = it.state, email = it.email, confirmEmail = it.confirmEmail,
                    phone = it.phone, pickupId = it.pickupId, pickupCarrier = it.pickupCarrier)
            }
        }
        // Re-binding writes the new address into the fields, which also fires the text watchers.
        bindAddressToViews()
    }

    fun openCountrySelection() {
        val intent = Intent(context, CountryActivity::class.java)
        // The current country text is sent with the intent under COUNTRY_SELECTED, and the pick
        // comes back through countryLauncher.
        intent.putExtra("COUNTRY_SELECTED", binding?.inputEditCountry?.text.toString())
        countryLauncher.launch(intent)
    }

    fun bindAddressToViews() {
        binding?.apply {
            // Every field is overwritten from the model, so text not yet stored in billingAddress
            // is replaced. A null billing address clears all fields.
            val billing = viewModel.billingAddress

            // Here blank, not only empty, counts as missing. The model's validation differs: it
            // treats a value of spaces as filled.
            val isCompanyEmpty =
                billing?.company.isNullOrBlank()

            val isVatEmpty =
                billing?.vatNumber.isNullOrBlank()

            inputEditFirstName.setText(billing?.firstName)
            inputEditLastName.setText(billing?.lastName)
            inputEditAddress.setText(billing?.address1)
            inputEditCity.setText(billing?.city)
            inputEditZipCode.setText(billing?.zipCode)

            // A null country name clears the field.
            if (billing?.countryName == null) {
                inputEditCountry.setText(null)
            } else {
                inputEditCountry.setText(billing.countryName)
            }
            if (isVatEmpty && isCompanyEmpty) {
                // This drives only isCompanyInfoShowing in the screen state. The isSameAsShipping
                // property is left unchanged.
                viewModel.setSameAsShipping(false)
            }
            // With company and VAT both blank, the company section is hidden and both fields are
            // cleared. With either present, it is shown and both are written. Example: company "X"
            // with VAT null shows the section with an empty VAT field.
            if (isCompanyEmpty && isVatEmpty) {
                inputEditCompany.setText(null)
                inputEditVat.setText(null)
            } else {
                viewModel.setSameAsShipping(true)
                inputEditCompany.setText(billing?.company)
                inputEditVat.setText(billing?.vatNumber)
            }
        }
    }

    companion object {
        fun setLayoutError(
            layout: TextInputLayout,
            error: String
        ) {
            // An empty message turns the error area off, and any other text turns it on and shows
            // it.
            layout.isErrorEnabled = error.isNotEmpty()
            layout.error = error
        }
    }
}

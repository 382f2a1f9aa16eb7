/*
 * A bottom-sheet dialog for entering or editing a shipping address. onCreateView looks up each
 * form view by id and builds the binding, throwing if any required view is missing. onViewCreated
 * links each text field to the view model's UI state, starts collecting state and one-shot events
 * while the fragment is STARTED, and fills the form from a JSON "shipping_address" argument when
 * one is given. The address field opens a place autocomplete screen and the country field opens a
 * country picker, each through a result launcher registered as the fragment is built. The binding
 * is non-null only between onCreateView and onDestroyView.
 */
package app.cart

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBindings
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.resources8.LayoutIds
import app.resources8.StringResources
import app.resources.StyleResources
import app.resources8.ViewIds
import app.binding.EmailBlockBinding
import app.binding.FragmentAddressBinding
import lifecycle.JsonUtils
import app.gallery.ViewModelStoreLambda
import app.gallery.FragmentOwnerLambda
import app.funnel.ActionInvoker
import app.layout.SwitchClickListener
import app.logging.Logger
import com.lanbedor.feature.cart.model.Address
import com.lanbedor.feature.payment.address.country.CountryActivity
import com.lanbedor.feature.payment.place.PlaceAutoCompleteActivity
import com.google.android.libraries.places.api.Places
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow

class AddressEditionBottomSheet : BottomSheetDialogFragment() {

	private val ownerLazy = lazy(
		LazyThreadSafetyMode.NONE,
		ActionInvoker(10, FragmentOwnerLambda(this, 12))
	)

	/**
	 * Created on first access through fragment-ktx's createViewModelLazy, so it must not be read
	 * before the fragment is attached.
	 */
	val viewModel: AddressFormViewModel by createViewModelLazy(
		AddressFormViewModel::class,
		{ ViewModelStoreLambda(ownerLazy, 8)() as androidx.lifecycle.ViewModelStore },
		{ ViewModelStoreLambda(ownerLazy, 9)() as androidx.lifecycle.viewmodel.CreationExtras },
		ArgumentProvider(this, 6)
	)

	/**
	 * Set at the end of onCreateView and cleared in onDestroyView; callers use safe calls, so any
	 * work after the view is destroyed does nothing.
	 */
	var binding: FragmentAddressBinding? = null

	fun showError(layout: TextInputLayout, s: String) {
		// An empty message turns the error off. For example, "" sets isErrorEnabled false, while
		// "Required" enables it and shows that text.
		val isError = s.length > 0
		layout.isErrorEnabled = isError

		layout.error = s
	}

	/**
	 * registerForActivityResult must run before the fragment is created, so the launcher is a
	 * property initializer and not created inside a click handler.
	 */
	private val placeAutoCompleteLauncher =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultListener(this, 0))

	fun launchAutoComplete2() {
		// These four view-model flags are set before the autocomplete screen opens, whether or not
		// the launch below succeeds.
		viewModel.setShowPrompt(true)

		viewModel.setShowDialog(false)

		viewModel.setIsSubscribed(true)

		viewModel.setShowError(false)

		val context = requireContext()
		val countryTag = forcedCountryTag
		// Places is initialized only once per process with the API key string; later calls skip
		// this step.
		if (!Places.isInitialized()) {
			Places.initialize(context, context.getString(StringResources.api_place))
		}
		try {
			val intent = Intent(context, PlaceAutoCompleteActivity::class.java)
			intent.putExtra("is_pickup", false)
			intent.putExtra("address", "")
			intent.putExtra("forced_country_tag", countryTag)
			placeAutoCompleteLauncher.launch(intent)
		} catch (e: Throwable) {
			// A failed launch is only logged, so the user stays on the form with the flags above
			// already changed.
			Logger.logError("AutoComplete.kt", "launchAutoComplete()", e)
		}

	}

	private val countryLauncher =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultListener(this, 1))

	fun launchCountryPicker() {

		val intent = Intent(
			getContext(),
			CountryActivity::class.java
		).apply {
			// Get current entered Country
			val currentCountryOrNull = binding?.inputEditCountry?.text
			// Kotlin's nullable toString turns a null text, or a missing binding, into the
			// four-letter string "null" instead of failing.
			putExtra("COUNTRY_SELECTED", currentCountryOrNull.toString())
		}
		countryLauncher.launch(intent)
	}

	val countryEditable: Boolean by lazy(ArgumentProvider(this, 0))

	private val forcedCountryTag: String? by lazy(ArgumentProvider(this, 1))

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Style 0 is DialogFragment.STYLE_NORMAL, so only the theme changes.
		setStyle(0, StyleResources.BottomSheetWithInputStyle)
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

		dialog.behavior.apply {
			// Opening already EXPANDED shows the whole form at once instead of stopping at the
			// peek height.
			disableShapeAnimations()
			state = BottomSheetBehavior.STATE_EXPANDED
		}
		return dialog
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val view = inflater.inflate(
			LayoutIds.address_edition_bottom_sheet,
			container,
			false
		)

		// Id of the view being looked up, reported if it is missing
		var id = ViewIds.address_input
		// Each lookup first stores its id in `id`. A missing view leaves this block early, and the
		// throw after it names that exact id.
		run bind@{
			val addressInput = ViewBindings.findChildViewById<View>(view, id) as TextInputLayout? ?: return@bind
			id = ViewIds.btn_save_and_continue
			val btnSaveAndContinue = ViewBindings.findChildViewById<View>(view, id) as MaterialButton? ?: return@bind
			id = ViewIds.city_country_zip_group
			val cityCountryZipGroup = ViewBindings.findChildViewById<View>(view, id) as Group? ?: return@bind
			id = ViewIds.city_input
			val cityInput = ViewBindings.findChildViewById<View>(view, id) as TextInputLayout? ?: return@bind
			id = ViewIds.city_postal_code_barrier_bottom
			// The barriers, title and email messages are only checked for presence; the binding
			// does not keep them.
			ViewBindings.findChildViewById<View>(view, id) as Barrier? ?: return@bind
			id = ViewIds.company_input
			val companyInput = ViewBindings.findChildViewById<View>(view, id) as TextInputLayout? ?: return@bind
			id = ViewIds.complement_address_input
			val complementAddressInput = ViewBindings.findChildViewById<View>(view, id) as TextInputLayout? ?: return@bind
			id = ViewIds.country_input
			val countryInput = ViewBindings.findChildViewById<View>(view, id) as TextInputLayout? ?: return@bind
			id = ViewIds.creation_layout
			val creationLayout = ViewBindings.findChildViewById<View>(view, id) ?: return@bind

			var emailId = ViewIds.confirm_email_address_input
			// The email views are looked up inside creationLayout and tracked in emailId. A
			// missing one makes this block return null, which throws with that view's name right
			// away.
			val emailBlock = run emailBind@{
				val confirmEmailAddressInput =
					ViewBindings.findChildViewById<View>(creationLayout, emailId) as TextInputLayout? ?: return@emailBind null
				emailId = ViewIds.email_address_input
				val emailAddressInput =
					ViewBindings.findChildViewById<View>(creationLayout, emailId) as TextInputLayout? ?: return@emailBind null
				emailId = ViewIds.email_block_divider
				ViewBindings.findChildViewById<View>(creationLayout, emailId) ?: return@emailBind null
				// creationLayout serves as the email block's root, and it is passed twice to
				// EmailBlockBinding.
				val emailBlockLayout = creationLayout as ConstraintLayout
				emailId = ViewIds.input_edit_confirm_email
				val inputEditConfirmEmail =
					ViewBindings.findChildViewById<View>(creationLayout, emailId) as TextInputEditText? ?: return@emailBind null
				emailId = ViewIds.input_edit_email_address
				val inputEditEmailAddress =
					ViewBindings.findChildViewById<View>(creationLayout, emailId) as TextInputEditText? ?: return@emailBind null
				emailId = ViewIds.tv_email_message
				ViewBindings.findChildViewById<View>(creationLayout, emailId) as TextView? ?: return@emailBind null
				emailId = ViewIds.tv_package_message
				ViewBindings.findChildViewById<View>(creationLayout, emailId) as TextView? ?: return@emailBind null
				EmailBlockBinding(
					emailBlockLayout,
					confirmEmailAddressInput,
					emailAddressInput,
					emailBlockLayout,
					inputEditConfirmEmail,
					inputEditEmailAddress,
					8
				)
			} ?: throw NullPointerException(
				"Missing required view with ID: " + creationLayout.resources.getResourceName(emailId)
			)

			id = ViewIds.first_name_input
			val firstNameInput = ViewBindings.findChildViewById<View>(view, id) as TextInputLayout? ?: return@bind
			id = ViewIds.full_name_barrier_bottom
			ViewBindings.findChildViewById<View>(view, id) as Barrier? ?: return@bind
			id = ViewIds.input_edit_address
			val inputEditAddress = ViewBindings.findChildViewById<View>(view, id) as TextInputEditText? ?: return@bind
			id = ViewIds.input_edit_city
			val inputEditCity = ViewBindings.findChildViewById<View>(view, id) as TextInputEditText? ?: return@bind
			id = ViewIds.input_edit_company
			val inputEditCompany = ViewBindings.findChildViewById<View>(view, id) as TextInputEditText? ?: return@bind
			id = ViewIds.input_edit_complement_address
			val inputEditComplementAddress = ViewBindings.findChildViewById<View>(view, id) as TextInputEditText? ?: return@bind
			id = ViewIds.input_edit_country
			val inputEditCountry = ViewBindings.findChildViewById<View>(view, id) as MaterialAutoCompleteTextView? ?: return@bind
			id = ViewIds.input_edit_first_name
			val inputEditFirstName = ViewBindings.findChildViewById<View>(view, id) as TextInputEditText? ?: return@bind
			id = ViewIds.input_edit_last_name
			val inputEditLastName = ViewBindings.findChildViewById<View>(view, id) as TextInputEditText? ?: return@bind
			id = ViewIds.input_edit_phone_number
			val inputEditPhoneNumber = ViewBindings.findChildViewById<View>(view, id) as TextInputEditText? ?: return@bind
			id = ViewIds.input_edit_postal_code
			val inputEditPostalCode = ViewBindings.findChildViewById<View>(view, id) as TextInputEditText? ?: return@bind
			id = ViewIds.last_name_input
			val lastNameInput = ViewBindings.findChildViewById<View>(view, id) as TextInputLayout? ?: return@bind
			id = ViewIds.loader
			val loader = ViewBindings.findChildViewById<View>(view, id) as CircularProgressIndicator? ?: return@bind
			id = ViewIds.phone_number_input
			val phoneNumberInput = ViewBindings.findChildViewById<View>(view, id) as TextInputLayout? ?: return@bind
			id = ViewIds.postal_code_input
			val postalCodeInput = ViewBindings.findChildViewById<View>(view, id) as TextInputLayout? ?: return@bind
			// The inflated root must be a NestedScrollView. It is passed twice, as the binding's
			// root and as one more field.
			val root = view as NestedScrollView
			id = ViewIds.tv_add_address_info
			val tvAddAddressInfo = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@bind
			id = ViewIds.tv_title
			ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@bind

			binding = FragmentAddressBinding(
				root,
				addressInput,
				btnSaveAndContinue,
				cityCountryZipGroup,
				cityInput,
				companyInput,
				complementAddressInput,
				countryInput,
				emailBlock,
				firstNameInput,
				inputEditAddress,
				inputEditCity,
				inputEditCompany,
				inputEditComplementAddress,
				inputEditCountry,
				inputEditFirstName,
				inputEditLastName,
				inputEditPhoneNumber,
				inputEditPostalCode,
				lastNameInput,
				loader,
				phoneNumberInput,
				postalCodeInput,
				root,
				tvAddAddressInfo
			)

			// Returning here skips the throw below, which runs only after a return@bind.
			return root
		}
		throw NullPointerException(
			"Missing required view with ID: " + view.resources.getResourceName(id)
		)
	}

	override fun onDestroyView() {
		// Dropping the binding before super stops the fragment from holding views after they are
		// destroyed.
		binding = null
		super.onDestroyView()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Listen user's modifications on EditTexts
		binding?.let { binding ->
			binding.inputEditAddress.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
				if (hasFocus) {
					launchAutoComplete2()
				}
			}
			binding.inputEditAddress.setOnClickListener(
				SwitchClickListener(
					8,
					binding,
					this
				)
			)
			// When the country cannot be edited, its field is disabled and gets no click
			// listeners.
			if (countryEditable) {
				binding.inputEditCountry.setOnClickListener(ClickListener(this, 0))
				binding.countryInput.setEndIconOnClickListener(ClickListener(this, 1))
			} else {
				binding.inputEditCountry.isEnabled = false
			}
			binding.tvAddAddressInfo.setOnClickListener(ClickListener(this, 2))
			binding.btnSaveAndContinue.setOnClickListener(ClickListener(this, 3))
			// Each field's edit writes its UserAddress value and clears that field's error (the
			// merged FieldTextWatcher's cases, run in place).
			binding.inputEditFirstName.writesField({ a, v -> a.copy(firstName = v) }) { it.copy(firstNameError = "") }
			binding.inputEditLastName.writesField({ a, v -> a.copy(lastName = v) }) { it.copy(lastNameError = "") }
			binding.inputEditCity.writesField({ a, v -> a.copy(city = v) }) { it.copy(cityError = "") }
			binding.inputEditPostalCode.writesField({ a, v -> a.copy(postalCode = v) }) { it.copy(postalCodeError = "") }
			// Complement address and company have no error field, so the default clearError keeps
			// errorInput as it is.
			binding.inputEditComplementAddress.writesField({ a, v -> a.copy(complementAddress = v) })
			binding.inputEditPhoneNumber.writesField({ a, v -> a.copy(phoneNumber = v) }) { it.copy(phoneNumberError = "") }
			binding.inputEditCompany.writesField({ a, v -> a.copy(company = v) })
			binding.emailBlock.run {
				(inputEditEmailAddress as TextInputEditText).writesField({ a, v -> a.copy(email = v) }) { it.copy(emailError = "") }
				(inputEditConfirmEmail as TextInputEditText).writesField({ a, v -> a.copy(confirmEmail = v) }) { it.copy(confirmEmailError = "") }
			}
		}
		// flowWithLifecycle pauses collection below STARTED and restarts it on return, so every
		// render runs against a live binding.
		viewModel._uiState
			.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
			.onEach { AddressStateRenderer(it, this@AddressEditionBottomSheet).render() }
			.launchIn(lifecycleScope)

		// A channel flow hands each event to one collector only once; events that are not
		// CartAction are consumed and dropped.
		viewModel._events.receiveAsFlow()
			.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
			.onEach { if (it is CartAction) AddressEffectCollector(it, this@AddressEditionBottomSheet).collect() }
			.launchIn(lifecycleScope)

		(binding?.emailBlock?.root as ConstraintLayout?)?.let {
			// The email block is shown only to users who are not logged in.
			if (viewModel.isNotLoggedIn()) {
				it.visibility = View.VISIBLE
			} else {
				it.visibility = View.GONE
			}
		}

		// Fill all the TextInput for editing
		arguments?.getString("shipping_address")?.let { addressJson ->
			JsonUtils.fromJson(Address::class.java, addressJson)?.let { address ->
				binding?.run {

					// A null field from the parsed Address is set as empty text.
					inputEditFirstName.setText(address.firstName)

					inputEditLastName.setText(address.lastName)

					inputEditPhoneNumber.setText(address.phone)

					inputEditCity.setText(address.city)

					inputEditAddress.setText(address.address1)

					inputEditCountry.setText(address.countryName)

					inputEditPostalCode.setText(address.zipCode)

					inputEditComplementAddress.setText(address.address2)

					inputEditCompany.setText(address.company)

					viewModel.run {
						setAddress(address)
						setCountryTag(address.countryTag)
						setLoading(false)
						// Validation runs last, after the address, country tag and loading flag
						// are set, so it checks the filled form.
						updateValidationState()
					}
				}
			}
		}
	}

	/**
	 * Reads uiState, then writes back a copy. For example, typing "Ann" in first name sets
	 * userAddress.firstName to "Ann" and firstNameError to "". Only the field given by `write`
	 * changes.
	 */
	private fun TextView.writesField(write: (UserAddress, String) -> UserAddress, clearError: (ErrorInput) -> ErrorInput = { it }) =
		doAfterTextChanged { text ->
			val state = viewModel._uiState.value
			viewModel._uiState.value = state.copy(userAddress = write(state.userAddress, text.toString()), errorInput = clearError(state.errorInput))
		}
}

/*
 * A checkout address form that displays a saved address, pre-fills the user's details and opens a
 * place search, handing user actions to an AddressPresenter. The view passes itself to the
 * presenter, which calls back into the overridden view methods to fill fields, show dialogs and
 * switch the loader and sections. Building the view shows the loader. onFinishInflate connects the
 * country selector and the billing toggle to the presenter, and posts AddressFieldSetup, which
 * adds the address-field listeners that start a search. Warning dialogs lead to the private show
 * and hide helpers, which record the event and then call toggleBillingForm.
 */
package com.valnoro.polabox.payment.address.home

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Geocoder
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.lanbedor.api.v2.stateful.Session
import com.lanbedor.crunchz.dialog.Dialog
import com.lanbedor.crunchz.dialog.Dialog.ButtonType
import com.lanbedor.crunchz.dialog.Dialog.DialogButton
import com.valnoro.polabox.R
import com.valnoro.polabox.databinding.ViewHomeAddressBinding
import com.valnoro.polabox.datamodel.entity.payment.Address
import com.valnoro.polabox.fragments.dialogs.UnavailableCountryDialog
import com.valnoro.polabox.helpers.ProductCartHelper
import com.valnoro.polabox.payment.address.CountryAdapter
import com.valnoro.polabox.payment.address.TrimmableView
import com.valnoro.polabox.payment.address.bindAddress
import com.valnoro.polabox.shared.openPlaceSearch
import com.valnoro.polabox.shared.toggleChildren
import com.valnoro.polabox.views.CountrySelector
import helpers.common.providers.StringProvider

class HomeAddressView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), AddressView, TrimmableView {

    /**
     * Passing this as the root attaches the inflated children to this FrameLayout, so the
     * findViewById lookups below can find them; Kotlin runs property initializers in order, so
     * this line must stay first.
     */
    private val binding: ViewHomeAddressBinding = ViewHomeAddressBinding.inflate(LayoutInflater.from(context), this)

    override val etFirstName: EditText = findViewById(R.id.et_firstname)
    override val etLastName: EditText = findViewById(R.id.et_lastname)
    override val etAddress: EditText = findViewById(R.id.et_address)
    override val etAddress2: EditText = findViewById(R.id.et_address_2)
    override val etZipCode: EditText = findViewById(R.id.et_zipcode)
    override val etCity: EditText = findViewById(R.id.et_city)
    override val countrySelector: CountrySelector = findViewById(R.id.country_selector)
    override val etState: EditText = findViewById(R.id.et_state)
    private val userSubDetails: View = findViewById(R.id.user_sub_details)
    private val searchIcon: View = findViewById(R.id.iv_search_icon)

    /**
     * Built during construction by casting the context to both AddressHomeListener and
     * AddressHost, so creating this view in a context that lacks either interface throws
     * ClassCastException.
     */
    val addressPresenter: AddressPresenter = AddressPresenter(
        this,
        context as AddressHomeListener,
        Geocoder(context),
        (context as AddressHost).addressRepository
    )

    /**
     * Runs after the property initializers, so binding and the presenter already exist. The loader
     * stays visible until hideLoader or showAddressView is called.
     */
    init {
        binding.closeButton.setOnClickListener {
            toggleChildren(this, false)
        }
        binding.searchButton.setOnClickListener {
            openPlaceSearch(context)
        }
        showLoader()
    }

    /**
     * Writes only into an empty field, so values the user has already typed are never replaced by
     * session data.
     */
    private fun fillIfEmpty(field: EditText, content: String) {
        if (field.text.isEmpty()) {
            field.setText(content, TextView.BufferType.EDITABLE)
        }
    }

    /**
     * A safe cast is used, so when the context is not a FragmentActivity the unavailable-country
     * dialog is skipped without an error.
     */
    override fun showAddress(addressDetail: Address) {
        val hostActivity = context as? FragmentActivity
        bindAddress(addressDetail) { countryNameResource ->
            hostActivity?.let { activity ->
                val countryName = activity.getString(countryNameResource)
                val dialog = UnavailableCountryDialog.create(countryName)
                dialog.show(activity.supportFragmentManager, "DIALOG_COUNTRY_UNAVAILABLE")
            }
        }

        bindText(binding.companyField, addressDetail.company)

        // Unlike showSubDetails, these views appear at once, with no fade.
        val visibleViews: Array<View> = arrayOf(
            binding.etPhoneNumber,
            binding.companyField,
            binding.sameBillingAddressRadio,
            binding.sameBillingAddressTitle,
            userSubDetails
        )

        visibleViews.forEach { it.isVisible = true }
    }

    override val email: TextView
        get() = binding.emailField

    override val confirmEmail: TextView
        get() = binding.emailConfirmationField

    /**
     * A missing user or missing fields leave the form unchanged. The email goes into both the
     * email and confirmation fields, so the two always match when pre-filled.
     */
    override fun fillUserInfo() {
        val user = Session.getUser()
        if (user != null) {
            user.email?.let {
                fillIfEmpty(binding.emailField, it)
                fillIfEmpty(binding.emailConfirmationField, it)
            }
        }

        user?.firstName?.let { firstName ->
            fillIfEmpty(etFirstName, firstName)
        }

        user?.lastName?.let { lastName ->
            fillIfEmpty(etLastName, lastName)
        }
    }

    override fun showErrorDialog(userMessage: String) {
        // A hard cast, unlike the safe casts in showAddress and the warning dialogs: a host that
        // is not a FragmentActivity throws here.
        val activity = context as FragmentActivity
        val buttons = listOf(
            DialogButton(ButtonType.PRIMARY, StringProvider.getString(R.string.cta_close))
        )
        val dialog = Dialog()
        dialog.configure(
            title = StringProvider.getString(R.string.global_whoops),
            subtitle = userMessage,
            buttons = buttons
        )
        dialog.show(activity.supportFragmentManager, "errorUpdateAddressDialog")
    }

    private fun requestFrontFocus(gainFocus: Boolean) {
        // The address field's focus and text listeners pass true, and the search icon passes
        // false. Results come back through onActivityResult to handleActivityResult.
        addressPresenter.startAddressSearch(context as Activity, 1, gainFocus)
    }

    override fun showSubDetails() {
        // Returning early when the view is already visible stops the fade from replaying.
        if (userSubDetails.isVisible) {
            return
        }

        val view = userSubDetails

        // Fades alpha from 0 to 1 over 750 ms. The sub-details view is made visible when the fade
        // starts, so the fade can be seen. The phone, company and billing-toggle views appear only
        // when it ends.
        val anim: Animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0.0f, 1.0f)

        val set = AnimatorSet()
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator?) {
                super.onAnimationStart(animation)
                userSubDetails.isVisible = true
            }

            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)

                with(binding) {
                    etPhoneNumber.isVisible = true
                    companyField.isVisible = true
                    sameBillingAddressRadio.isVisible = true
                    sameBillingAddressTitle.isVisible = true
                }
            }
        })
        set.playTogether(anim)
        set.duration = 750

        set.start()
    }

    override fun setCountryAdapter(arrayAdapter: CountryAdapter) {
        countrySelector.adapter = arrayAdapter
    }

    /**
     * Posted from onFinishInflate, so it runs on a later pass of the message loop, after inflation
     * has finished. Each listener reaches the view through setup.view.
     */
    private class AddressFieldSetup(val view: HomeAddressView) : Runnable {
        override fun run() {
            val ivSearchIcon = view.searchIcon
            val etAddress = view.etAddress

            etAddress.onFocusChangeListener = AddressFocusListener(this)
            ivSearchIcon.setOnClickListener(AddressClearClickListener(this))
            etAddress.addTextChangedListener( AddressTextWatcher(etAddress, this))
        }

        private class AddressFocusListener(private val setup: AddressFieldSetup) : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                val tvAddress = v as TextView
                // Focus on an address field that already has text does nothing; only an empty
                // field opens the search.
                if (hasFocus && tvAddress.text.toString().isEmpty()) {
                    setup.view.requestFrontFocus(true)
                }
            }
        }

        private class AddressClearClickListener(private val setup: AddressFieldSetup) : View.OnClickListener {
            override fun onClick(v: View?) {
                setup.view.requestFrontFocus(false)
            }
        }

        private class AddressTextWatcher (
            private val textView: TextView,
            private val setup: AddressFieldSetup
        ) : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Clearing the field to empty reopens the search. The isShown check skips this
                // while the field or an ancestor is not visible.
                if (s != null && s.isEmpty() && textView.isShown) {
                    setup.view.requestFrontFocus(true)
                }
            }
        }
    }

    override fun clearFocus() {
        // findFocus returns this view or the descendant that holds focus, or null when none does;
        // in that case nothing happens.
        findFocus()?.clearFocus()
    }

    override fun clearErrors() {
        // Only these five fields are reset, so errors on the second address line, city, state,
        // phone and company stay in place.
        arrayOf<TextView>(etFirstName, etLastName, etAddress, etZipCode, binding.emailField)
            .forEach { it.error = null }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        post(AddressFieldSetup(this))
        // The presenter handles both the spinner's item selection and the CountrySelector's own
        // callbacks.
        countrySelector.onItemSelectedListener = addressPresenter
        countrySelector.countrySelectorListener = addressPresenter
        // The radio and its title share one listener, so tapping either behaves the same.
        val toggleListener = BillingToggleClickListener(binding, this)
        binding.sameBillingAddressRadio.setOnClickListener(toggleListener)
        binding.sameBillingAddressTitle.setOnClickListener(toggleListener)
    }

    override fun showLoader() {
        binding.progressBar.isVisible = true
    }

    override fun hideLoader() {
        binding.progressBar.isVisible = false
    }

    override fun showAddressView() {
        hideLoader()
        binding.addressViewContainer.isVisible = true
    }

    override fun fillAddressFields(address: Address) {
        bindText(binding.emailField, address.email)
        bindText(etFirstName, address.firstName)
        bindText(etLastName, address.lastName)
        bindText(binding.etPhoneNumber, address.phone)
        // The full address, which also fills company and shows the extra fields, is bound only
        // when address1 is present. Otherwise only the contact fields are filled.
        address.address1?.let {
            showAddress(address)
        }
    }

    override val etCompany: EditText
        get() = binding.companyField

    override val phone: TextView
        get() = binding.etPhoneNumber

    override fun setBillingAddressShown(shown: Boolean) {
        // A selected radio means the billing address is the same, so selection is the inverse of
        // shown. For example, shown=true leaves the radio unselected and shows the billing title
        // and form. The call ends with showAddressView, which also hides the loader.
        binding.sameBillingAddressRadio.isSelected = !shown
        binding.billingAddressTitle.isVisible = shown
        binding.billingAddressForm.isVisible = shown
        showAddressView()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        addressPresenter.handleActivityResult(requestCode, resultCode, data, context)
    }

    override fun setContainerEnabled(container: ViewParent, shown: Boolean) {
        // Containers are compared by identity. The state field's parent toggles etState, the
        // billing form toggles its own state field, and any other container is ignored.
        when {
            container == etState.parent -> {
                etState.isVisible = shown
            }
            container == binding.billingAddressForm -> {
                binding.billingAddressForm.setStateVisible(shown)
            }
        }
    }

    override fun showBillingAddress(addressDetail: Address) {
        binding.billingAddressForm.fillAddress(addressDetail)
        userSubDetails.isVisible = true
    }

    override fun showBillingAddressToggle() {
        binding.billingAddressForm.setBusinessFieldsVisible(true)
    }

    override fun setBillingAddress(address: Address?) {
        binding.billingAddressForm.fillForm(address)
    }

    private class BillingToggleClickListener(
        private val binding: ViewHomeAddressBinding,
        private val homeView: HomeAddressView
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val addressPresenter: AddressPresenter = homeView.addressPresenter
            // Sends the inverse of the current selection: a selected radio sends false. The
            // listener does not change the selection itself; that happens in
            // setBillingAddressShown.
            addressPresenter.onBillingToggleChanged(!binding.sameBillingAddressRadio.isSelected)
        }
    }

    fun confirmAddress() {
        toggleChildren(this, false)
        // confirmAddress and the two helpers below make the same toggleBillingForm call and differ
        // only in the last two flags: true,true here, true,false to show and false,false to hide.
        addressPresenter.toggleBillingForm(context, this, binding.billingAddressForm, binding.sameBillingAddressRadio.isSelected, true, true)
    }

    private fun showBillingAddressFormNow() {
        // The event is recorded before the form is toggled.
        ProductCartHelper.trackBillingFormShown(context)
        addressPresenter.toggleBillingForm(context, this, binding.billingAddressForm, binding.sameBillingAddressRadio.isSelected, true, false)
    }

    private fun hideBillingAddressFormNow() {
        ProductCartHelper.trackBillingFormHidden(context)
        addressPresenter.toggleBillingForm(context, this, binding.billingAddressForm, binding.sameBillingAddressRadio.isSelected, false, false)
    }

    override fun showZipCodeWarning() {
        // Shows nothing unless the context is an AppCompatActivity. "Ignore" hides the billing
        // form, while "correct" only records the event and leaves the user to edit. The subtitle
        // inserts the zip code as currently typed.
        val activity = context as? AppCompatActivity
        activity?.let {
            it.supportFragmentManager?.let { fragmentManager ->
                val buttons = listOf(
                    DialogButton(ButtonType.PRIMARY, resources.getString(R.string.zip_code_warning_ignore), onAction = { hideBillingAddressFormNow() }),
                    DialogButton(ButtonType.SECONDARY, resources.getString(R.string.zip_code_warning_correct), onAction = { ProductCartHelper.trackZipCodeCorrected(context) })
                )

                ProductCartHelper.trackZipCodeWarningShown(context)

                val dialog = Dialog()
                dialog.configure(
                    title = resources.getString(R.string.zip_code_warning_title),
                    subtitle = resources.getString(R.string.zip_code_warning_description, etZipCode.text.toString()),
                    buttons = buttons
                )
                dialog.show(fragmentManager, null)
            }
        }
    }

    /**
     * Unlike the zip code warning, choosing "ignore" here shows the billing form, and the event is
     * recorded after the dialog is shown.
     */
    override fun showStreetNumberWarning() {
        val activity = context as? AppCompatActivity
        activity?.let {
            it.supportFragmentManager?.let { fragmentManager ->
                val buttons = listOf(
                    DialogButton(
                        ButtonType.PRIMARY,
                        resources.getString(R.string.zip_code_warning_ignore),
                        onAction = { showBillingAddressFormNow() }
                    ),
                    DialogButton(
                        ButtonType.SECONDARY,
                        resources.getString(R.string.zip_code_warning_correct),
                        onAction = { ProductCartHelper.trackStreetNumberCorrected(context) }
                    )
                )

                val dialog = Dialog()
                dialog.configure(
                    title = resources.getString(R.string.street_number_missing_title),
                    subtitle = resources.getString(R.string.street_number_missing_details),
                    buttons = buttons
                )
                dialog.show(fragmentManager, null)
                ProductCartHelper.trackStreetNumberWarningShown(context)
            }
        }
    }

    override fun hideKeyboard() {
        val activity = context as? Activity
        activity?.let {
            val inputMethodManager = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val focus: View? = it.currentFocus
            // Without a focused view there is no window token, so the keyboard is left alone.
            // Flags 0 requests a plain hide.
            if (focus != null) {
                inputMethodManager.hideSoftInputFromWindow(focus.windowToken, 0)
            }
        }
    }
}

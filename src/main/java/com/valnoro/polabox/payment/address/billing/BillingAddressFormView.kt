package com.valnoro.polabox.payment.address.billing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.valnoro.polabox.R
import com.valnoro.polabox.datamodel.entity.payment.Address
import com.valnoro.polabox.fragments.dialogs.UnavailableCountryDialog
import com.valnoro.polabox.payment.address.AddressFormContract
import com.valnoro.polabox.payment.address.AddressFormHelper
import com.valnoro.polabox.payment.address.CountryAdapter
import com.valnoro.polabox.payment.address.home.AddressFieldBinder
import com.valnoro.polabox.shared.ViewChildren
import com.valnoro.polabox.utils.enums.Country
import com.valnoro.polabox.views.ClickableView
import tools.common.logging.Logger

class BillingAddressFormView : LinearLayout, AddressFormContract {
    override val etFirstName: EditText
    override val etLastName: EditText
    override val etAddress: EditText
    override val etAddress2: EditText
    override val etZipCode: EditText
    override val etCity: EditText
    override val etState: EditText
    override val countrySelector: ClickableView
    override val etCompany: EditText
    private val etVatNumber: EditText
    private val userSubDetails: View
    private val searchIcon :View

    /**
     * Only the attribute-set constructor exists, so the view is created from XML; every lookup
     * below depends on billing_address_form being inflated into this view first and containing
     * each ID.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(context, R.layout.billing_address_form, this)

        etFirstName = findViewById(R.id.et_firstname)
        etLastName = findViewById(R.id.et_lastname)
        etAddress = findViewById(R.id.et_address)
        etAddress2 = findViewById(R.id.et_address_2)
        etZipCode = findViewById(R.id.et_zipcode)
        etCity = findViewById(R.id.et_city)
        etState = findViewById(R.id.et_state)
        etCompany = findViewById(R.id.et_company)
        countrySelector = findViewById(R.id.country_selector)
        etVatNumber = findViewById(R.id.et_vat_number)
        userSubDetails = findViewById(R.id.user_sub_details)

        searchIcon = findViewById(R.id.iv_search_icon)

        orientation = VERTICAL
    }

    fun fillAddress(address: Address) {
        // The callback gets a string resource id and shows its text in UnavailableCountryDialog;
        // when the context is not a FragmentActivity, the dialog is silently skipped.
        AddressFormHelper.fillCountry(this, address) { res ->
            val ctx = context as? FragmentActivity
            ctx?.let {
                UnavailableCountryDialog.newInstance(ctx.getString(res))
                        .show(ctx.supportFragmentManager, "DIALOG_COUNTRY_UNAVAILABLE")
            }
        }
        // Company and VAT are bound only here, so they change only when fillForm sees a non-null
        // address1.
        AddressFieldBinder.bind(etCompany, address.company)
        AddressFieldBinder.bind(etVatNumber, address.vatNumber)
    }

    override fun resetErrors() {
        super<AddressFormContract>.resetErrors()
    }

    /**
     * With a null address, the names are still passed to the binder as null, and everything else
     * is left as it was.
     */
    fun fillForm(address: Address?) {
        AddressFieldBinder.bind(etFirstName, address?.firstName)
        AddressFieldBinder.bind(etLastName, address?.lastName)
        // Business isn't valued if address1 is not valued
        if (address?.address1 != null) {
            fillAddress(address)
        }
    }

    fun setBusinessFieldsVisible(show: Boolean) {
        // The sub-details view, company and VAT are hidden together; GONE also frees their layout
        // space.
        userSubDetails.visibility = if (show) View.VISIBLE else View.GONE
        etCompany.visibility = if (show) View.VISIBLE else View.GONE
        etVatNumber.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setStateVisible(show: Boolean) {
        etState.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun getTextViewsToTrim(): Array<TextView> {
        // Adds the two business fields to the contract's base list so that they are trimmed as
        // well.
        return super<AddressFormContract>.getTextViewsToTrim() + arrayOf(etCompany, etVatNumber)
    }

    /**
     * Returns null when validation fails; state, company and VAT are read as optional, and the
     * other text fields as required.
     */
    fun getValidAddress(): Address? {
        if (AddressFormHelper.isValid(this, resources)) {
            return Address.buildBilling(
                    firstName = ViewChildren.requiredText(etFirstName),
                    lastName = ViewChildren.requiredText(etLastName),
                    line1 = ViewChildren.requiredText(etAddress),
                    line2 = ViewChildren.requiredText(etAddress2),
                    city = ViewChildren.requiredText(etCity),
                    state = ViewChildren.optionalText(etState),
                    zipCode = ViewChildren.requiredText(etZipCode),
                    country = Country.getCountryFromTag((countrySelector.selectedItem as Country).countryTag),
                    company = ViewChildren.optionalText(etCompany),
                    vatNumber = ViewChildren.optionalText(etVatNumber)
            )
        }
        return null
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Local copies shadow the properties; the fields were already assigned in the constructor,
        // which always runs before onFinishInflate.
        val searchIcon: View = searchIcon
        val etAddress : TextView = etAddress
        // Opens the overlay only when the field gains focus while empty; a field that already
        // holds text can be edited by hand.
        etAddress.onFocusChangeListener = object : OnFocusChangeListener {
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                val textView = (view as TextView)
                if(hasFocus ) {
                    if (textView.text.toString().length == 0) {
                        val act = context as Activity
                        // Opens the Places autocomplete overlay to pick an address
                        val filter = TypeFilter.ADDRESS
                        // Places is initialised at most once per process with the key from
                        // resources, so the later triggers reuse it.
                        if (!Places.isInitialized()) {
                            Places.initialize(act.applicationContext, act.getString(R.string.api_place))
                        }
                        try {
                            val fields = listOf(Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS_COMPONENTS)
                            val intent: Intent = Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields)
                                    .setTypeFilter(filter)
                                    .build(act)
                            // The result goes to the Activity's onActivityResult under request
                            // code 3, not to this view, so the host has to match that code.
                            act.startActivityForResult(intent, 3)
                        } catch (e: Throwable) {
                            // Any failure while building or starting the intent is only logged,
                            // and the field stays editable.
                            Logger.e("AutoComplete.kt", "showAutocomplete()", e)
                        }
                    }
                }
            }

        }
        // Unlike the focus trigger, the search icon opens the overlay whatever the field contains.
        searchIcon.setOnClickListener(object : OnClickListener {

            override fun onClick(view: View?) {
                val act = context as Activity
                val filter = TypeFilter.ADDRESS
                if (!Places.isInitialized()) {
                    Places.initialize(act.applicationContext, act.getString(R.string.api_place))
                }
                try {
                    val fields = listOf(Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS_COMPONENTS)
                    val intent: Intent = Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields)
                            .setTypeFilter(filter)
                            .build(act)
                    act.startActivityForResult(intent, 3)
                } catch (e: Throwable) {
                    Logger.e("AutoComplete.kt", "showAutocomplete()", e)
                }
            }

        })
        // Pairs with the focus listener: deleting the last character, for example from "a" to "",
        // reopens the overlay without the field needing to regain focus.
        etAddress.addTextChangedListener(AutocompleteWatcher(etAddress,this))

        // The selector lists every Country value; getValidAddress casts the selected item back to
        // Country.
        countrySelector.adapter = CountryAdapter(context, Country.values())
    }

    /**
     * Launches the same autocomplete overlay whenever the address text becomes empty, using the
     * form's context as the Activity.
     */
    private class AutocompleteWatcher(private val view : TextView, private val formView : BillingAddressFormView): TextWatcher {

        override fun afterTextChanged(s: Editable?) {
            if(s!= null)
            {
                // isShown limits this to a visible field, so clearing the text of a hidden form
                // does not open the overlay; length 0 means the field was just emptied.
                if(s.length == 0 && view.isShown()) {
                    val act = formView.context as Activity
                    val filter = TypeFilter.ADDRESS
                    if (!Places.isInitialized()) {
                        Places.initialize(act.applicationContext, act.getString(R.string.api_place))
                    }
                    try {
                        val fields = listOf(Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS_COMPONENTS)
                        val intent: Intent = Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields)
                                .setTypeFilter(filter)
                                .build(act)
                        act.startActivityForResult(intent, 3)
                    } catch (e: Throwable) {
                        Logger.e("AutoComplete.kt", "showAutocomplete()", e)
                    }
                }
            }
        }

        /**
         * Left empty because only afterTextChanged triggers the overlay.
         */
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }

}

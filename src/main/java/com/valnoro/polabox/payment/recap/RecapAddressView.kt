/*
 * A vertical LinearLayout that shows a customer's name, email, delivery address and VAT number.
 * setDetails is the only public entry point: it shows the email and then binds the address.
 */
package com.valnoro.polabox.payment.recap

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.valnoro.polabox.R
import com.valnoro.polabox.datamodel.entity.payment.Address

class RecapAddressView(c: Context, attrs: AttributeSet) : LinearLayout(c, attrs) {

    private val usernameView: TextView
    private val emailView: TextView
    private val deliveryAddressView: TextView
    private val vatNumberView: TextView

    init {
        View.inflate(context, R.layout.custom_address_screen, this)

        usernameView = findViewById(R.id.tv_username)
        emailView = findViewById(R.id.tv_email)
        deliveryAddressView = findViewById(R.id.tv_delivery_address)
        vatNumberView = findViewById(R.id.tv_vat_number)

        orientation = VERTICAL
    }

    private fun bindAddress(address: Address) {
        // Throws IllegalArgumentException if the country or its string resource is null.
        val countryString = context.getString(requireNotNull(address.country?.stringRes))
        val vatNumber = address.vatNumber
        val username = AddressFormatter.formatName(address.firstName, address.lastName)
        // address1, zipcode and city are required in the same way, while the other parts may be
        // null.
        val deliveryAddress = AddressFormatter.formatAddress(
                address1 = requireNotNull(address.address1),
                zipcode = requireNotNull(address.zipcode),
                city = requireNotNull(address.city),
                country = countryString,
                address2 = address.address2,
                company = address.company,
                phone = address.phone)

        usernameView.text = username
        deliveryAddressView.text = deliveryAddress
        vatNumberView.text = vatNumber
        // A null or blank VAT number hides the row, so an all-spaces value shows nothing.
        vatNumberView.visibility = when {
            vatNumber.isNullOrBlank() -> View.GONE
            else -> View.VISIBLE
        }
    }

    private fun showAddress(address: Address) {
        bindAddress(address)
    }

    private fun showEmail(email: String?) {
        // Only null hides the email; an empty string leaves the row visible but empty.
        val visibility = if (email == null) View.GONE else View.VISIBLE

        emailView.visibility = visibility
        emailView.text = email
    }

    fun setDetails(address: Address, email: String?) {
        showEmail(email)
        showAddress(address)
    }
}

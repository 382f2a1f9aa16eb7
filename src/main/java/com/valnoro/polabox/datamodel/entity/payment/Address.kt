/*
 * Holds a billing or shipping address whose kind is set by AddressType, with derived flags for the
 * billing/shipping split and for required fields. The companion factories take one free-text
 * address, keep as many whole words as fit in 32 characters for address1, and put up to 32 more
 * characters into address2 before delegating to the build functions, which fill the constructor
 * for each type. writeToParcel and CREATOR must keep the same field order, because the parcel is
 * read back strictly in sequence.
 */
package com.valnoro.polabox.datamodel.entity.payment

import android.os.Parcel
import android.os.Parcelable
import com.valnoro.polabox.utils.enums.Country
import java.util.regex.Pattern

data class Address(
    val type: AddressType,
    val firstName: String? = null,
    val lastName: String? = null,
    val address1: String? = null,
    val address2: String? = null,
    val zipcode: String? = null,
    val city: String? = null,
    val state: String? = null,
    val country: Country? = null,
    val company: String? = null,
    val email: String? = null,
    val confirmEmail: String? = null,
    val phone: String? = null,
    val mondialRelayNumber: String? = null,
    val vatNumber: String? = null
) : Parcelable {

    val hasAddress1: Boolean
        get() = !address1.isNullOrBlank()

    val isBilling: Boolean
        get() = type == AddressType.Billing

    /**
     * True for both ShippingHome and ShippingMondialRelay, since only Billing is excluded.
     */
    val isShipping: Boolean
        get() = type != AddressType.Billing

    /**
     * Checks only the two names and address1; a blank string counts as missing, the same as null.
     */
    val hasRequiredFields: Boolean
        get() = listOf(firstName, lastName, address1).none { it.isNullOrBlank() }

    /**
     * Writes type and country by enum name; country is preceded by an int flag (1 present, 0
     * absent) so the reader knows whether a name string follows.
     */
    override fun writeToParcel(parcel: Parcel, p1 : Int) {
        parcel.writeString(type.name)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(address1)
        parcel.writeString(address2)
        parcel.writeString(zipcode)
        parcel.writeString(city)
        parcel.writeString(state)
        country?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: parcel.writeInt(0)
        parcel.writeString(company)
        parcel.writeString(email)
        parcel.writeString(confirmEmail)
        parcel.writeString(phone)
        parcel.writeString(mondialRelayNumber)
        parcel.writeString(vatNumber)
    }

    override fun describeContents(): Int = 0

    enum class AddressType { Billing, ShippingHome, ShippingMondialRelay }

    companion object {

        /**
         * Maximum length of a single address line
         */
        private const val MAX_LENGTH_ADDRESS = 32

        // Keeps as many leading whole words as fit in one address line
        private fun truncateToWordBoundary(address: String?): String? {
            // Splits on single spaces and grows the line word by word; the return inside the
            // inline fold leaves the whole function as soon as the next word would pass 32
            // characters. The first word is always kept, even when it is longer than 32. For "12
            // Rue des Acacias Residence Les Pins Batiment B", adding "Les" reaches exactly 32,
            // which is allowed, and adding "Pins" would give 37, so the result is "12 Rue des
            // Acacias Residence Les".
            return address
                ?.split(Pattern.compile(" "))
                ?.let { words ->
                    words.drop(1).fold(words[0]) { acc, next -> if ((acc + " " + next).length > MAX_LENGTH_ADDRESS) return acc else "$acc $next" }
                }
        }

        /**
         * Returns null unless the address is over 32 characters and was actually shortened.
         * Otherwise it skips the single space after the truncated part and takes at most 32
         * characters; anything beyond that is dropped. In the 48-character example, from = 33 and
         * till = min(47, 64) = 47, which gives "Pins Batiment B".
         */
        private fun overflowAfterTruncation(address: String?): String? {
            val truncated = truncateToWordBoundary(address)
            return if (address != null && address.length > MAX_LENGTH_ADDRESS && truncated != null && truncated.length < address.length) {
                val from = truncated.length + 1
                val till = kotlin.math.min(address.length - 1, from + MAX_LENGTH_ADDRESS - 1)
                address.substring(from..till)
            } else null
        }

        /**
         * Splits the raw address into address1 and address2; a null address leaves both null.
         */
        fun createBilling(firstName: String? = null,
                          lastName: String? = null,
                          address: String?,
                          city: String?,
                          state: String?,
                          zipcode: String?,
                          country: Country?,
                          company: String? = null,
                          vatNumber: String? = null): Address {
            val address1 = truncateToWordBoundary(address)
            val address2 = overflowAfterTruncation(address)
            return buildBilling(firstName, lastName, address1, address2, city, state, zipcode, country, company, vatNumber)
        }

        /**
         * Arguments are positional up to company, so zipcode must come before city here to match
         * the constructor's order; email, phone and the other shipping fields stay null.
         */
        fun buildBilling(firstName: String?,
                         lastName: String?,
                         address1: String?,
                         address2: String?,
                         city: String?,
                         state: String?,
                         zipcode: String?,
                         country: Country?,
                         company: String?,
                         vatNumber: String?): Address {
            return Address(AddressType.Billing, firstName, lastName, address1, address2, zipcode, city, state, country, company, vatNumber = vatNumber)
        }

        /**
         * Always passes a null confirmEmail, because this path has no second email to confirm.
         */
        fun createShippingHome(firstName: String? = null,
                               lastName: String? = null,
                               address: String?,
                               city: String?,
                               state: String?,
                               zipcode: String?,
                               country: Country?,
                               company: String? = null,
                               email: String? = null,
                               phone: String? = null): Address {
            val address1 = truncateToWordBoundary(address)
            val address2 = overflowAfterTruncation(address)
            return buildShippingHome(firstName, lastName, address1, address2, city, state, zipcode, country, company, email, null, phone)
        }

        fun buildShippingHome(firstName: String?,
                              lastName: String?,
                              address1: String?,
                              address2: String?,
                              city: String?,
                              state: String?,
                              zipcode: String?,
                              country: Country?,
                              company: String?,
                              email: String?,
                              confirmEmail: String?,
                              phone: String?): Address {
            return Address(AddressType.ShippingHome, firstName, lastName, address1, address2, zipcode, city, state, country, company, email, confirmEmail, phone)
        }

        /**
         * Has no state or vatNumber parameter, so both stay null, as does confirmEmail; named
         * arguments skip state.
         */
        fun buildShippingMondialRelay(firstName: String? = null,
                                      lastName: String? = null,
                                      address1: String?,
                                      address2: String?,
                                      city: String?,
                                      zipcode: String?,
                                      country: Country?,
                                      company: String?,
                                      email: String? = null,
                                      phone: String? = null,
                                      mondialRelayNumber: String?): Address {
            return Address(AddressType.ShippingMondialRelay, firstName, lastName, address1, address2, zipcode, city, country = country, company = company, email = email, phone = phone, mondialRelayNumber = mondialRelayNumber)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Address> {
            // Named arguments are evaluated in the order they are written, so this list must
            // follow writeToParcel's order exactly. Reordering it would read the wrong fields from
            // the parcel.
            override fun createFromParcel(parcel: Parcel): Address =
                    Address(

                            type = parcel.readString().let {
                                // A missing or unknown type name throws instead of producing an
                                // Address.
                                AddressType.valueOf(it!!)
                            },
                            firstName = parcel.readString(),
                            lastName = parcel.readString(),
                            address1 = parcel.readString(),
                            address2 = parcel.readString(),
                            zipcode = parcel.readString(),
                            city = parcel.readString(),
                            state = parcel.readString(),
                            country = parcel.readInt().let {
                                // Reads the country name only when the flag is non-zero, which
                                // keeps the next read aligned with company.
                                if (it == 0) null else Country.valueOf(parcel.readString()!!)
                            },
                            company = parcel.readString(),
                            email = parcel.readString(),
                            confirmEmail = parcel.readString(),
                            phone = parcel.readString(),
                            mondialRelayNumber = parcel.readString(),
                            vatNumber = parcel.readString()
                    )

            override fun newArray(size: Int): Array<Address?> = arrayOfNulls(size)
        }
    }
}

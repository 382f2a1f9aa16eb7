/*
 * Models a shipping or billing address as an immutable parcelable value, built through factory
 * methods that fix its type and leave fields they do not take as null. A single free-text street
 * can be split into two lines: firstLine keeps whole leading words up to 32 characters, and
 * secondLine takes up to 32 characters after the space that follows. isSameAddress compares two
 * addresses field by field and treats a null company and a blank one alike.
 */
package com.lanbedor.model.address

import android.os.Parcelable

import com.valnoro.polabox.utils.enums.Country

import java.util.regex.Pattern

import kotlinx.parcelize.Parcelize

/**
 * A shipping or billing address.
 */
@Parcelize
data class Address(
        val type: AddressType,

        val firstName: String? = null,
        val lastName: String? = null,

        val address1: String? = null,
        val address2: String? = null,

        val zipCode: String? = null,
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

    /**
     * Blank strings count as missing, so a whitespace-only address1 gives false.
     */
    val hasAddress1: Boolean
        get() = !address1.isNullOrBlank()

    /**
     * Only the two names and the first address line are checked. An address with no city, zip code
     * or country can still count as complete.
     */
    val isComplete: Boolean
        get() = firstName.isNullOrBlank().not()
                && lastName.isNullOrBlank().not()
                && address1.isNullOrBlank().not()

    /**
     * Each factory sets one of these. The relay variant always gets a null state.
     */
    enum class AddressType {
        Billing,
        ShippingHome,
        ShippingMondialRelay
    }

    companion object AddressFactory {
        /* Leading words of the address that fit within 32 characters */
        private fun firstLine(address: String?): String? {
            // A null address yields null here, which in turn makes secondLine return null.
            if (address == null) {
                return null
            }

            val separator = " "
            // The split is on every single space, so two spaces in a row yield an empty part.
            // Since even an empty string gives one part, parts[0] always exists.
            val parts = address.split(Pattern.compile(separator))
            // The first word is kept whole, even if it alone is longer than 32 characters.
            val adr = StringBuilder(parts[0])
            parts.drop(1).forEach {
                val append = " $it"
                // Building stops at the first word that would push the length past 32. For
                // example, with 30 characters built, " ab" (3) would make 33, so the method
                // returns at once and no later, shorter word is tried.
                if (adr.length + append.length > 32) {
                    return adr.toString()
                } else {
                    adr.append(append)
                }
            }

            return adr.toString()
        }

        /* Up to 32 characters following the first line */
        private fun secondLine(address: String?): String? {
            val line1 = firstLine(address)
            // There is a second line only when the address is over 32 characters and the first
            // line did not use all of it. A single 40-character word, for example, gives null.
            return if (address != null && address.length > 32 && line1 != null && line1.length < address.length) {
                // The end index is inclusive and lies 31 positions after the start, line1.length +
                // 1, which skips the separating space. For example, a 30-character first line
                // gives 31..62, or 32 characters, and a 50-character address coerces the end to
                // 49, leaving 19 characters. Any text after those 32 characters lands in neither
                // line.
                val end = line1.length + 1 + 32 - 1
                address.substring(IntRange(line1.length + 1, end.coerceAtMost(address.length - 1)))
            } else {
                null
            }
        }

        /* Shipping home */
        fun createShippingHome(
                firstName: String? = null,
                lastName: String? = null,
                address: String?,
                city: String?,
                state: String?,
                zipcode: String?,
                country: Country?,
                company: String? = null,
                email: String? = null,
                phone: String? = null
        ) = createShippingHome(
                firstName,
                lastName,
                firstLine(address),
                secondLine(address),
                city,
                state,
                zipcode,
                country,
                company,
                email,
                null,
                phone
        )

        /* Shipping home */
        fun createShippingHome(
                firstName: String?,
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
                phone: String?
        ) = Address(
                type = AddressType.ShippingHome,
                firstName = firstName,
                lastName = lastName,
                address1 = address1,
                address2 = address2,
                zipCode = zipcode,
                city = city,
                state = state,
                country = country,
                company = company,
                email = email,
                confirmEmail = confirmEmail,
                phone = phone
        )

        /* Shipping to mondial relay */
        fun createShippingMondialRelay(
                firstName: String? = null,
                lastName: String? = null,
                address1: String?,
                address2: String?,
                city: String?,
                zipcode: String?,
                country: Country?,
                company: String?,
                email: String? = null,
                phone: String? = null,
                mondialRelayNumber: String?
        ) = Address(
                type = AddressType.ShippingMondialRelay,
                firstName = firstName,
                lastName = lastName,
                address1 = address1,
                address2 = address2,
                zipCode = zipcode,
                city = city,
                state = null,
                country = country,
                company = company,
                email = email,
                phone = phone,
                mondialRelayNumber = mondialRelayNumber
        )

        /* Billing */
        fun createBilling(
                firstName: String?,
                lastName: String?,
                address1: String?,
                address2: String?,
                city: String?,
                state: String?,
                zipcode: String?,
                country: Country?,
                company: String?,
                vatNumber: String?
        ) = Address(
                type = AddressType.Billing,
                firstName = firstName,
                lastName = lastName,
                address1 = address1,
                address2 = address2,
                zipCode = zipcode,
                city = city,
                state = state,
                country = country,
                company = company,
                vatNumber = vatNumber
        )

        /**
         * Fields are checked in order, and the first difference returns false. Type, address2,
         * state, email, phone and the relay and VAT numbers are never compared, so a shipping
         * address and a billing address can match.
         */
        fun isSameAddress(shippingAddress: Address, billingAddress: Address) = when {
            shippingAddress.firstName != billingAddress.firstName -> false
            shippingAddress.lastName != billingAddress.lastName -> false
            shippingAddress.address1 != billingAddress.address1 -> false
            // Two companies only count as different when they differ and at least one is
            // non-blank. For example, null against a blank string still matches.
            shippingAddress.company != billingAddress.company
                    && (!shippingAddress.company.isNullOrBlank() || !billingAddress.company.isNullOrBlank()) -> false
            shippingAddress.city != billingAddress.city -> false
            shippingAddress.zipCode != billingAddress.zipCode -> false
            shippingAddress.country != billingAddress.country -> false
            else -> true
        }
    }
}

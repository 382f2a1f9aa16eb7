/*
 * Address record whose fields are all nullable and default to null. Three companion factories each
 * fill a different subset, for home shipping, pickup shipping or billing. The companion also
 * decides whether a shipping address and a billing address count as the same by comparing a fixed
 * set of fields.
 */
package com.lanbedor.feature.cart.model

import androidx.annotation.Keep

@Keep
data class Address(
    val firstName: String? = null,
    val lastName: String? = null,
    val address1: String? = null,
    val address2: String? = null,
    val zipCode: String? = null,
    val city: String? = null,
    val state: String? = null,
    val countryName: String? = null,
    val countryTag: String? = null,
    val company: String? = null,
    val email: String? = null,
    val confirmEmail: String? = null,
    val phone: String? = null,
    val pickupId: String? = null,
    val vatNumber: String? = null,
    val pickupCarrier: String? = null,
) {
    companion object {
        /**
         * Leaves vatNumber null and sets pickupId and pickupCarrier to empty strings, not null, so
         * under equals the result differs from an otherwise equal Address that has them null.
         */
        fun createShippingHome(
            firstName: String?,
            lastName: String?,
            address: String?,
            additionalAddress: String?,
            city: String?,
            state: String?,
            zipcode: String?,
            countryName: String?,
            countryTag: String?,
            company: String?,
            email: String?,
            confirmEmail: String?,
            phone: String?,
        ) = Address(
            firstName = firstName,
            lastName = lastName,
            address1 = address,
            address2 = additionalAddress,
            city = city,
            state = state,
            zipCode = zipcode,
            countryName = countryName,
            countryTag = countryTag,
            company = company,
            email = email,
            confirmEmail = confirmEmail,
            phone = phone,
            pickupId = "",
            pickupCarrier = "",
        )

        /**
         * Sets no state, confirmEmail or vatNumber. Because address1 has no default, positional
         * calls must still pass firstName and lastName, while named calls may omit them.
         */
        fun createShippingPickup(
            firstName: String? = null,
            lastName: String? = null,
            address1: String?,
            address2: String?,
            city: String?,
            zipcode: String?,
            countryName: String?,
            countryTag: String?,
            company: String?,
            email: String? = null,
            phone: String? = null,
            pickupId: String? = null,
            pickupCarrier: String? = null,
        ) = Address(
            firstName = firstName,
            lastName = lastName,
            address1 = address1,
            address2 = address2,
            city = city,
            zipCode = zipcode,
            company = company,
            email = email,
            phone = phone,
            pickupId = pickupId,
            countryName = countryName,
            countryTag = countryTag,
            pickupCarrier = pickupCarrier
        )

        /**
         * The only factory that sets vatNumber; email, phone and the pickup fields stay null.
         */
        fun createBilling(
            firstName: String?,
            lastName: String?,
            address1: String?,
            address2: String?,
            city: String?,
            state: String?,
            zipcode: String?,
            countryName: String?,
            countryTag: String?,
            company: String?,
            vatNumber: String?
        ) = Address(
            firstName = firstName,
            lastName = lastName,
            address1 = address1,
            address2 = address2,
            city = city,
            state = state,
            zipCode = zipcode,
            countryName = countryName,
            countryTag = countryTag,
            company = company,
            vatNumber = vatNumber
        )

        fun isShippingAddressAndBillingAddressIdentical(
            shippingAddress: Address?,
            billingAddress: Address?
        ): Boolean {
            // A missing address on either side never counts as identical, even when both are null.
            if(shippingAddress == null || billingAddress == null) {
                return false
            }
            // Exact equality, where null equals only null, so a null first name and an empty first
            // name differ.
            if(shippingAddress.firstName != billingAddress.firstName
                || shippingAddress.lastName != billingAddress.lastName
                || shippingAddress.address1 != billingAddress.address1) {
                return false
            }
            // Companies differ only when they are unequal and not both blank. ?.isNullOrBlank() !=
            // false is true for null or blank, so null vs "  " passes, while "X" vs "" returns
            // false.
            if(shippingAddress.company != billingAddress.company
                && !(shippingAddress.company?.isNullOrBlank() != false && billingAddress.company?.isNullOrBlank() != false)) {
                return false
            }
            // address2, state, countryTag, email and phone are not compared, so addresses that
            // differ only there still count as identical.
            return shippingAddress.city == billingAddress.city
                && shippingAddress.zipCode == billingAddress.zipCode
                && shippingAddress.countryName == billingAddress.countryName
        }

    }
}

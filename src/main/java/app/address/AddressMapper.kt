/*
 * Converts cart addresses to and from the API address models and sends them to update the cart.
 * fetchAddressAndShippingInfo maps the shipping and billing addresses with toApiAddresses, sends
 * them with updateCartAddresses through ApiHelpers.requestDefaultPayload, and maps the returned
 * ApiAddresses back into Addresses. The email sent with the request comes from the shipping
 * address, or else from the current session user.
 */
package app.address

import app.api3.ApiHelpers
import app.api3.SessionRepository
import app.session.ApiStateManager
import app.startup.CartRepository
import com.lanbedor.api.v2.model.ApiAddress
import com.lanbedor.api.v2.model.ApiAddresses
import com.lanbedor.feature.cart.model.Address
import com.lanbedor.feature.cart.model.Addresses
import com.lanbedor.feature.payment.address.AddressAndShippingInfo

internal fun toApiAddresses(shippingesAddress: Address?, billingAddress: Address?): ApiAddresses {
    val apiShippingAddress = shippingesAddress?.toApiAddress()
    val apiBillingAddress = billingAddress?.toApiAddress()

    // If shippingesAddress is null or has no email, the session user's email is used; if neither
    // exists, the User part of ApiAddresses is null.
    val email = shippingesAddress?.email ?: ApiStateManager.session?.user?.email

    return ApiAddresses(apiShippingAddress, apiBillingAddress, email?.let { ApiAddresses.User(it) })
}

internal fun ApiAddresses.toAddresses(): Addresses {
    val shipping = shippingAddress?.toAddress()
    val billing = billingAddress?.toAddress()

    return Addresses(shipping, billing)
}

/**
 * The single API email fills both email and confirmEmail.
 */
internal fun ApiAddress.toAddress(): Address {
    return Address(
            firstName = firstName,
            lastName = lastName,
            address1 = address1,
            address2 = address2,
            zipCode = zipCode,
            city = city,
            state = state,
            countryName = countryName,
            countryTag = countryTag,
            company = company,
            email = email,
            confirmEmail = email,
            phone = phone,
            pickupId = pickupId,
            vatNumber = vatNumber
    )
}

/**
 * requireNotNull throws IllegalArgumentException when firstName, lastName, zipCode or city is
 * null, so only filled-in addresses can be sent; confirmEmail is not part of the API model.
 */
internal fun Address.toApiAddress(): ApiAddress {
    return ApiAddress(
            firstName = requireNotNull(firstName),
            lastName = requireNotNull(lastName),
            company = company,
            address1 = address1,
            address2 = address2,
            phone = phone,
            countryTag = countryTag,
            countryName = countryName,
            zipCode = requireNotNull(zipCode),
            city = requireNotNull(city),
            email = email,
            state = state,
            vatNumber = vatNumber,
            pickupId = pickupId,
            pickupCarrier = pickupCarrier
    )
}

internal suspend fun fetchAddressAndShippingInfo(
        shippingAddress: Address?,
        billingAddress: Address?,
        cartRepository: CartRepository
): AddressAndShippingInfo {
    val apiAddresses = toApiAddresses(shippingAddress, billingAddress)

    // The payload is cast to ApiAddresses, so any other payload type throws ClassCastException
    // before mapping.
    val addresses = (ApiHelpers.requestDefaultPayload {
        SessionRepository.apiService.updateCartAddresses(apiAddresses)
    } as ApiAddresses).toAddresses()

    return AddressAndShippingInfo(addresses)
}

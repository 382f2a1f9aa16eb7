package com.lanbedor.feature.payment.address.editblock

/** What the address edit sheet asks to open next; the sheet closes on either. */
sealed class EditAddressEvent {
    /** Choose another pickup point. */
    object OpenPickupLocationsPage : EditAddressEvent()

    /** Enter or change the home delivery address. */
    object OpenHomeDeliveryAddressPage : EditAddressEvent()
}

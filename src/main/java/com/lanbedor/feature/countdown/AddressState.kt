package com.lanbedor.feature.countdown

import com.lanbedor.feature.cart.model.Address

/**
 * The order's address that [CountdownView] offers for editing, with the e-mail shown as its label
 * and the order number as its key.
 */
data class AddressState(
    val address: Address,
    val label: String?,
    val key: String
)

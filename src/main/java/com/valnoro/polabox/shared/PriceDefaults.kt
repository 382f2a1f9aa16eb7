package com.valnoro.polabox.shared

import app.common.getSelectedCurrency
import com.lanbedor.apis.lanbedor.resps.PKResAmounts
import com.lanbedor.base.Currency

/** Prices of the older screens where the back end gives none or gives amounts. */
object PriceDefaults {

    /** No price yet: zero in the selected currency. */
    fun defaultPrice(): Price = Price(0, getSelectedCurrency())

    /** The amount's cents in its currency; an unknown or missing currency is the selected one. */
    fun toPrice(amounts: PKResAmounts): Price =
        Price(amounts.cents, Currency.values().firstOrNull { it.isoCode.equals(amounts.currency, true) } ?: getSelectedCurrency())
}

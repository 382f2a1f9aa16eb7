package com.valnoro.polabox.shared

import app.common.getSelectedCurrency
import com.lanbedor.api.v2.model.OldApiAmount
import com.lanbedor.apis.lanbedor.resps.PKResAmounts
import com.lanbedor.base.Currency

/** Prices of the older screens where the back end gives none or gives amounts. */
object PriceDefaults {

    /** No price yet: zero in the selected currency. */
    fun defaultPrice(): Price = Price(0, getSelectedCurrency())

    /** The amount's cents in its currency; an unknown or missing currency is the selected one. */
    fun toPrice(amounts: PKResAmounts): Price =
        Price(amounts.cents, Currency.values().firstOrNull { it.isoCode.equals(amounts.currency, true) } ?: getSelectedCurrency())

    /** An amount of the back end as the trackers take it: in units of its currency (1250 cents give 12.5). */
    fun toAmount(amount: OldApiAmount): Double = amount.cents / 100.0
}

/** [PriceDefaults.defaultPrice], the form the product props call. */
fun defaultPrice(): Price = PriceDefaults.defaultPrice()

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
    fun toPrice(amounts: PKResAmounts): Price = Price(amounts.cents, currencyOf(amounts.currency))

    /** An amount of the back end as a price, the same way. */
    fun toAmount(amount: OldApiAmount): Price = Price(amount.cents, currencyOf(amount.currencyCode3))

    private fun currencyOf(code: String?) = Currency.values().firstOrNull { it.isoCode.equals(code, true) } ?: getSelectedCurrency()
}

/** [PriceDefaults.defaultPrice], the form the product props call. */
fun defaultPrice(): Price = PriceDefaults.defaultPrice()

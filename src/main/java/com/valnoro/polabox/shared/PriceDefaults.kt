package com.valnoro.polabox.shared

import com.lanbedor.api.v2.model.OldApiAmount

object PriceDefaults {
    /** An amount of the back end as the trackers take it: in units of its currency (1250 cents give 12.5). */
    fun toAmount(amount: OldApiAmount): Double = amount.cents / 100.0
}

/** The zero price in the selected currency, for a product with no option prices. */
fun defaultPrice(): Price = Price.DEFAULT

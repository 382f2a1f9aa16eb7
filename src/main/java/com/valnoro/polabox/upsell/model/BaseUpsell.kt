package com.valnoro.polabox.upsell.model

import com.valnoro.polabox.shared.Price

/** What every upsell of the older upsell list has: its id, whether it is chosen, and its price. */
abstract class BaseUpsell(
    open val id: String,
    open var isSelected: Boolean,
    open val price: Price
)

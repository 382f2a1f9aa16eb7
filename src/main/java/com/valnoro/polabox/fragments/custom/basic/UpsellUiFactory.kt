package com.valnoro.polabox.fragments.custom.basic

import com.valnoro.polabox.R
import com.valnoro.polabox.shared.Price
import com.valnoro.polabox.upsell.model.UiUpsell

/** The upsells the older customizers offer, each with its picture, title and description, at the product's price. */
object UpsellUiFactory {
    const val PRINTABLE_GIFT_CARD = "com.lanbedor.upsell.GIFT_CARD"

    /** The gift card printed and sent by post. */
    fun printableOptionChoice(price: Price) =
        UiUpsell(PRINTABLE_GIFT_CARD, R.drawable.upsell_printable_gift_card, false, R.string.upsell_printable_gift_card_title, R.string.upsell_printable_gift_card_desc, price)
}

package com.valnoro.polabox.fragments.custom.basic

/** Finds the article option an upsell of [UpsellUiFactory] stands for, by the upsell's id. */
class OptionLookup {

    /** An article option: the upsell's id and the name of the option the article is given. */
    class Option(val id: String, val name: String)

    private val options = listOf(
        Option(UpsellUiFactory.PRINTABLE_GIFT_CARD, "printable"),
    )

    /** The option of upsell [id], or null for an id no upsell has. */
    fun find(id: String): Option? = options.firstOrNull { it.id == id }
}

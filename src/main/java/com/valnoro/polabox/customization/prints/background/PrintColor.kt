package com.valnoro.polabox.customization.prints.background

/** A plain print background: its colour and the colour of the text on it, as #RRGGBB. */
interface PrintColor {
    val printColor: String
    val fontColor: String
}

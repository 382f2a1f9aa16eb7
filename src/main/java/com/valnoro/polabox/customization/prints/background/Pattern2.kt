package com.valnoro.polabox.customization.prints.background

/** A print background made of a pattern: its tool icon, its pattern image and the value it is exported as. */
interface Pattern2 {
    val toolRes: Int
    val patternRes: Int
    val exportValue: String?
}

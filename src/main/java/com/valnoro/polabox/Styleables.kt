package com.valnoro.polabox

/** Attribute sets that the older view-based widgets read from their XML. */
object Styleables {
    val EditActionView: IntArray = R.styleable.EditActionView
}

package com.valnoro.polabox

/** Attribute sets that the older view-based widgets read from their XML. */
object Styleables {
    val EditActionView: IntArray = R.styleable.EditActionView
    val ProviderItem: IntArray = R.styleable.ProviderItem
    val TopBar: IntArray = R.styleable.TopBar
    val SingleActionView: IntArray = R.styleable.SingleActionView
    val SingleOptionView: IntArray = R.styleable.SingleOptionView
}

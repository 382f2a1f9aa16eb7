package com.valnoro.polabox.shared

/** Clicks of [TopBarPriceView]'s buttons. */
interface TopBarListener {
    fun onBackClicked()
    fun onNextClicked()
    fun onDisabledNextClicked()
}

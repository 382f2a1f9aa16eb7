package com.valnoro.polabox.ui.activity

/** A view or fragment that may take the back press before its activity does. */
interface BackPressHandler {
    /** True when the back press was handled here. */
    fun handleBackPressed(): Boolean
}

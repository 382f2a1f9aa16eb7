package com.valnoro.polabox.selection.embedded.topbar

/** The back button of [Selection3TopBarView]. */
interface TopBarListener {
    fun onBack()
}

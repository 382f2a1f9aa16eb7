package com.valnoro.polabox.selection.embedded.providers

/** Taps on the photo providers of [Selection3ProvidersView]. */
interface Selection3ProvidersPresenter {
    fun onPhoneClick()

    fun onFacebookClick()

    fun onGoogleClick()
}

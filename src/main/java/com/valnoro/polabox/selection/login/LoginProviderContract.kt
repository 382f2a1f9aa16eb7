package com.valnoro.polabox.selection.login

import android.view.View

/** What a presenter shows on a provider's sign-in view ([SelectionProviderLoginView]). */
interface LoginProviderView {
    fun setIcon(iconRes: Int)

    fun setMessage(msgRes: Int, providerNameRes: Int)
}

/** The sign-in button of a provider's sign-in view. */
interface LoginProviderPresenter {
    fun onLoginClick(view: View)
}

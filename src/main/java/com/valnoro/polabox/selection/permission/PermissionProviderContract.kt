package com.valnoro.polabox.selection.permission

import android.view.View

/** What a presenter shows on a provider's access-request view ([SelectionProviderPermissionView]). */
interface PermissionProviderView {
    fun setIcon(iconRes: Int)

    fun setMessage(providerName: Int)
}

/** The access-request view's button, and its attachment to a window. */
interface PermissionProviderPresenter {
    fun onAuthorizeClick(view: View)

    fun onViewAttached(view: PermissionProviderView)
}

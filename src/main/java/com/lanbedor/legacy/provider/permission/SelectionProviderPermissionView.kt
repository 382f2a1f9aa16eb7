/*
 * Shows a request for access to a provider. It reuses the login layout, relabels its button as an
 * authorize action, and lets a PermissionPresenter fill in the icon and message. The presenter
 * hears of taps through onAuthorizeClicked and of attachment through onViewAttached, so it should
 * be set before the view reaches a window.
 */
package com.lanbedor.legacy.provider.permission

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import providerpermission.PermissionPresenter
import providerpermission.PermissionView
import selection.IdRes
import selection.LayoutIds
import selection.StringIds

internal class SelectionProviderPermissionView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs), PermissionView {

    /**
     * Declared first so that the findViewById properties below see the inflated children.
     */
    init {
        View.inflate(context, LayoutIds.selection_provider_login, this)
    }

    private var presenter: PermissionPresenter? = null
    private val authorizeButton: TextView = findViewById(IdRes.btn_login)
    private val iconView = findViewById<ImageView>(IdRes.iv_icon)
    private val messageView = findViewById<TextView>(IdRes.tv_message)

    init {
        authorizeButton.text = authorizeButton.resources.getString(StringIds.selection_provider_authorize_access)
        authorizeButton.setOnClickListener { presenter?.onAuthorizeClicked(it) }
    }

    override fun setIconResource(iconRes: Int) {
        iconView.setImageResource(iconRes)
    }

    override fun setMessage(providerNameRes: Int) {
        val providerName = resources.getString(providerNameRes)
        // The provider name fills the format argument of the permission message.
        val message = resources.getString(StringIds.selection_provider_permission_msg, providerName)
        messageView.text = message
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This is skipped when no presenter is set. A presenter set later gets no call until the
        // view is attached again.
        presenter?.onViewAttached(this)
    }

    fun setPresenter(presenter: PermissionPresenter) {
        this.presenter = presenter
    }

}

/*
 * Reuses the login layout for a permission request: the button is relabelled as an authorize
 * action and its taps go to a PermissionProviderPresenter. On attachment to a window the view
 * hands itself to the presenter through onViewAttached, so a presenter set after attachment is not
 * notified.
 */
package com.valnoro.polabox.selection.permission

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.valnoro.polabox.R

class SelectionProviderPermissionView(context: Context, attrs: AttributeSet?) :
        RelativeLayout(context, attrs), PermissionProviderView {


    /**
     * Inflation must come before the property initializers, which run in source order, so that
     * findViewById can find the layout's children.
     */
    init {
        View.inflate(context, R.layout.selection_provider_login, this)
    }

    private var presenter: PermissionProviderPresenter? = null
    private val loginButton: TextView = findViewById(R.id.btn_login)
    private val icon: ImageView = findViewById(R.id.iv_icon)
    private val message: TextView = findViewById(R.id.tv_message)

    init {
        loginButton.text = loginButton.resources.getString(R.string.selection_provider_authorize_access)
        loginButton.setOnClickListener { presenter?.onAuthorizeClick(it) }
    }

    override fun setIcon(iconRes: Int) {
        icon.setImageResource(iconRes)
    }

    override fun setMessage(providerName: Int) {
        // The message template is fixed; only the provider name, given as a string resource id,
        // varies.
        message.text = resources.getString(R.string.selection_provider_permission_msg, resources.getString(providerName))
    }

    override fun onAttachedToWindow() {
        with(this) {
            super.onAttachedToWindow()
            presenter?.onViewAttached(this)
        }
    }

    fun setPresenter(presenter: PermissionProviderPresenter) {
        this.presenter = presenter
    }
}

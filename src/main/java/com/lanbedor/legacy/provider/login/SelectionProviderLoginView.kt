/*
 * Shows a provider login prompt. A LoginPresenter sets its icon and message through the LoginView
 * methods, and taps on the button go back to that presenter.
 */
package com.lanbedor.legacy.provider.login

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import providerlogin.LoginPresenter
import providerlogin.LoginView
import selection.IdRes
import selection.LayoutIds

internal class SelectionProviderLoginView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs), LoginView {

    /**
     * Must stay above the findViewById properties. Kotlin runs init blocks and initializers in
     * declaration order, and the lookups need the inflated children.
     */
    init {
        View.inflate(context, LayoutIds.selection_provider_login, this)
    }

    private var presenter: LoginPresenter? = null
    private val loginButton = findViewById<TextView>(IdRes.btn_login)
    private val iconView = findViewById<ImageView>(IdRes.iv_icon)
    private val messageView = findViewById<TextView>(IdRes.tv_message)

    init {
        // Until setPresenter runs, the presenter is null and taps are dropped.
        loginButton.setOnClickListener { presenter?.onLoginClicked(it) }
    }

    override fun setIconResource(iconRes: Int) {
        iconView.setImageResource(iconRes)
    }

    override fun setMessage(msgRes: Int, providerNameRes: Int) {
        val serviceName = resources.getString(providerNameRes)
        // The provider name is passed as the format argument of msgRes.
        val message = resources.getString(msgRes, serviceName)
        messageView.text = message
    }

    fun setPresenter(presenter: LoginPresenter) {
        this.presenter = presenter
    }
}

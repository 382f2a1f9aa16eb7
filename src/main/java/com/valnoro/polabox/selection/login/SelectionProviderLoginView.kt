/*
 * Displays a provider's icon and login message above a button whose taps go to the
 * LoginProviderPresenter given through setPresenter; taps made before a presenter is set are
 * ignored.
 */
package com.valnoro.polabox.selection.login

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.valnoro.polabox.R

class SelectionProviderLoginView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs), LoginProviderView {

    /**
     * Kotlin runs init blocks and property initializers in source order, so the layout is inflated
     * here before the findViewById fields below look up its children.
     */
    init {
        View.inflate(context, R.layout.selection_provider_login, this)
    }

    private var presenter: LoginProviderPresenter? = null
    private val loginButton: TextView = findViewById(R.id.btn_login)
    private val icon: ImageView = findViewById(R.id.iv_icon)
    private val message: TextView = findViewById(R.id.tv_message)

    init {
        loginButton.setOnClickListener { presenter?.onLoginClick(it) }
    }

    override fun setIcon(iconRes: Int) {
        icon.setImageResource(iconRes)
    }

    override fun setMessage(msgRes: Int, providerNameRes: Int) {
        // The provider name is resolved first and passed as the format argument of the message
        // string.
        message.text = resources.getString(msgRes, resources.getString(providerNameRes))
    }

    fun setPresenter(presenter: LoginProviderPresenter) {
        this.presenter = presenter
    }
}

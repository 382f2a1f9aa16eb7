/*
 * Lays out the phone, Facebook and Google provider rows in a column and turns a tap on each into
 * the matching ProvidersPresenter call.
 */
package com.lanbedor.legacy.provider.providers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import providerlist.ProvidersPresenter
import selection.IdRes
import selection.LayoutIds

internal class Selection3ProvidersView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Placed before the lookups in the next init block, which need the inflated rows.
     */
    init {
        View.inflate(context, LayoutIds.selection3_providers, this)
        orientation = LinearLayout.VERTICAL
    }

    private var presenter: ProvidersPresenter? = null

    init {
        val phone = findViewById<Selection3ProvidersItemView>(IdRes.selection_provider_phone)
        val facebook = findViewById<Selection3ProvidersItemView>(IdRes.selection_provider_facebook)
        val google = findViewById<Selection3ProvidersItemView>(IdRes.selection_provider_google)

        // Taps that come before setPresenter find a null presenter and do nothing.
        phone.setOnClickListener { presenter?.onPhoneClicked() }
        facebook.setOnClickListener { presenter?.onFacebookClicked() }
        google.setOnClickListener { presenter?.onGoogleClicked() }
    }

    fun setPresenter(presenter: ProvidersPresenter) {
        this.presenter = presenter
    }

}

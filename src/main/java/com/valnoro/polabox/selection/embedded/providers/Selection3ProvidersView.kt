/*
 * Shows a vertical list of three provider rows and forwards each row's click to the matching
 * presenter method. The presenter is set after construction, and until then clicks are ignored.
 */
package com.valnoro.polabox.selection.embedded.providers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.valnoro.polabox.R

class Selection3ProvidersView
constructor(
    context: Context,
    attrs: AttributeSet)
    : LinearLayout(context, attrs) {

    private var presenter: Selection3ProvidersPresenter? = null

    init {
        View.inflate(context, R.layout.selection3_providers, this)

        orientation = LinearLayout.VERTICAL

        // Each call expects the id to be present in the inflated layout, because the click wiring
        // below assumes a non-null row.
        val phone = findViewById<Selection3ProvidersItemView>(R.id.selection_provider_phone)
        val facebook = findViewById<Selection3ProvidersItemView>(R.id.selection_provider_facebook)
        val google = findViewById<Selection3ProvidersItemView>(R.id.selection_provider_google)

        // Null-safe calls read the presenter at click time, so setPresenter can come after
        // inflation and later calls replace it.
        phone.setOnClickListener { presenter?.onPhoneClick() }
        facebook.setOnClickListener { presenter?.onFacebookClick() }
        google.setOnClickListener { presenter?.onGoogleClick() }
    }

    fun setPresenter(presenter: Selection3ProvidersPresenter) {
        this.presenter = presenter
    }

}

/*
 * Horizontal LinearLayout that creates a CurrencyGroupPresenter with itself as the view at
 * construction and holds no other state.
 */
package com.valnoro.polabox.home.account.settings

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.settings.currency.CurrencyGroupPresenter

class CurrencyGroupView(
    context: Context,
    attrs: AttributeSet,
) : LinearLayout(context, attrs) {

  val currencyGroupPresenter = CurrencyGroupPresenter(this)

  init {
    orientation = HORIZONTAL
  }

}

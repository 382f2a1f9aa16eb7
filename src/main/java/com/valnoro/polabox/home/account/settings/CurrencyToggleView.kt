/*
 * Row view that inflates the currency toggle layout and shows a currency name through
 * setCurrencyName. Every click on the row goes to its CurrencyTogglePresenter, which is built with
 * this view.
 */
package com.valnoro.polabox.home.account.settings

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView
import app.settings.currency.CurrencyTogglePresenter
import com.valnoro.polabox.R

class CurrencyToggleView(
    context: Context,
    attrs: AttributeSet,
) : RelativeLayout(context, attrs) {

  val currencyNameView: TextView

  /**
   * Initialized before the init block runs, so the click listener set there can already use it.
   */
  val currencyTogglePresenter = CurrencyTogglePresenter(this)

  init {
    inflate(context, R.layout.menu_user_setting_layout_currency_toggle, this)

    currencyNameView = findViewById(R.id.menu_user_settings_currency_name)

    setOnClickListener { _ ->
      currencyTogglePresenter.onCurrencyNameClicked()
    }
  }

  fun setCurrencyName(name: String?) {
    currencyNameView.text = name
  }
}

/*
 * Text view whose text is set from an integer amount scaled by 100 and the selected currency.
 */
package com.valnoro.polabox.customization.giftcard

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.common.getSelectedCurrency as currentCurrency
import com.valnoro.polabox.shared.Price

class BubblePriceGiftCard(context: Context, attr: AttributeSet?): AppCompatTextView(context, attr) {

    fun showPrice(price: Int){
        // For example, showPrice(25) passes 2500 to Price.
        text = Price(price * 100, currentCurrency()).toString()
    }

}

/*
 * Builds the button label by appending the given price string, unformatted, after the add-to-cart
 * text, so a price of "2.50" yields "<add-to-cart text> (+2.50)".
 */
package addons.ui

import android.content.Context
import resources.R

data class WithOptions(private val price: String) : ButtonText {
    override fun text(context: Context): String {
        return "${context.getString(R.string.add_to_cart)} (+$price)"
    }
}

/*
 * Formats a price for the device's first configured locale with the given currency code. A null or
 * zero amount gives null, and a failure during formatting gives an empty string.
 */
package currency

import android.content.Context
import androidx.core.os.ConfigurationCompat
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

class CurrencyFormatter(val context:Context) : FormatterBase() {
    override fun formatCurrency(currencyCode: String, amount: Float?): String? {
    var convertedPrice:String=""
        try {
            if (amount==null || amount==0F) return null
            // get(0)!! throws when no locale is configured, and Currency.getInstance throws for an
            // unknown code. Both cases land in the catch, so the method returns the empty
            // convertedPrice.
            val locale: Locale = ConfigurationCompat.getLocales(context.resources.configuration).get(0)!!
            val formatter: NumberFormat = NumberFormat.getCurrencyInstance(locale).apply {
                currency = Currency.getInstance(currencyCode)
            }
            return  formatter.format(amount)
        }
        catch (e:Exception){

        }
        return convertedPrice
    }
}

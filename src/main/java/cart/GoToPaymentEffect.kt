/*
 * A CartEffect carrying an Intent; toString labels it GoToPaymentActivity.
 */
package cart

import android.content.Intent

data class GoToPaymentEffect(val intent: Intent): CartEffect {
    override fun toString(): String {
        return "GoToPaymentActivity(intent=$intent)"
    }
}

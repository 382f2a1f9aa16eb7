/*
 * Builds a view model chosen by the type number alone, not by modelClass: 0 gives the card one, 1
 * the pickups one, anything else the newsletter one.
 */
package app.payment.ui

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import payment.pickup.ui.PickupsViewModel
import app.newsletter.NewsletterViewModel

class ViewModelFactory(
    private val application: Application,
    private val type: Int) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when(type) {
            0 -> CreditCardViewModel(application) as T
            1 -> PickupsViewModel(application) as T
            else -> NewsletterViewModel(application) as T
        }
    }
}

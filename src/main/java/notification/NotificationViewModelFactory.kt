/*
 * Creates a NotificationViewModel seeded with the application and the notifications-enabled flag,
 * whatever class is requested.
 */
package notification

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class NotificationViewModelFactory(
    private val application: Application,
    private val notificationsEnabled: Boolean
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        NotificationViewModel(application, notificationsEnabled) as T

    /**
     * The extras overloads defer to the interface defaults, which end in the single-argument
     * create above.
     */
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T =
        super.create(modelClass, extras)

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
        super.create(modelClass, extras)
}

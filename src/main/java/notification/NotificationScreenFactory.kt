/*
 * Acts as a no-argument callback whose action depends on kind. Kinds 0 and 1 build view model
 * factories, and kind 1 captures whether notifications are enabled right now as the initial state.
 * Kind 2 finishes the activity, and any other kind sets RESULT_OK and then finishes.
 */
package notification

import android.app.Activity
import androidx.core.app.NotificationManagerCompat
import app.payment.ui.ViewModelFactory
import com.valnoro.polabox.home.account.notification.NotificationActivity

class NotificationScreenFactory(
    private val activity: NotificationActivity,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> {
            val application = activity.application
            ViewModelFactory(application, 2)
        }

        1 -> {
            val notificationsEnabled = NotificationManagerCompat.from(activity).areNotificationsEnabled()
            val application = activity.application
            NotificationViewModelFactory(application, notificationsEnabled)
        }

        2 -> activity.finish()

        else -> {
            // The result must be set before finish for it to reach the caller.
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}

package notification

import android.app.Activity
import app.payment.ui.ViewModelFactory
import com.valnoro.polabox.home.account.notification.NotificationActivity
import r1.Y_2

class NotificationScreenFactory(
    private val activity: NotificationActivity,
    private val kind: Int
) : () -> Any {
    /**
     * Kinds 0 and 1 return view model factories; kind 2 and all others finish the activity and
     * return Unit.
     */
    override fun invoke(): Any = when (kind) {
        0 -> {
            val application = activity.application
            ViewModelFactory(application, 2)
        }

        1 -> {
            val isTablet = Y_2(activity).a()
            val application = activity.application
            NotificationViewModelFactory(application, isTablet)
        }

        2 -> activity.finish()

        else -> {
            // Kinds other than 0 to 2 report RESULT_OK before finishing, so the caller sees
            // success.
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}

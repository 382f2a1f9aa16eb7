package notification

import androidx.navigation.NavHostController
import app.calendarEventForm.DeferredActionRunner
import app.scheduler.MenuActionLambda
import app.ui.util2.AppHelpers
import app.util2.AppUtils
import com.valnoro.polabox.home.account.notification.NotificationActivity

class NotificationNavigationContent(
    private val activity: NotificationActivity,
    private val navController: NavHostController,
    private val kind: Int
) : (Any?, Any?, Any?, Any?) -> Unit {
    /**
     * The parameters are unused; only kind decides which screen is drawn.
     */
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?) {
        when (kind) {
            0 -> {
                val viewModel = activity.viewModel.value
                AppUtils.NotificationSettingsScreen(
                    viewModel = viewModel,
                    onEvent = NotificationScreenFactory(activity, 2),
                    menuAction = MenuActionLambda(navController, 2)
                )
            }

            else -> {
                val viewModel = activity.notificationViewModel.value
                AppHelpers.NewsletterScreen(
                    viewModel = viewModel,
                    launchMainAppIntent = DeferredActionRunner(28, navController, activity),
                    menu = MenuActionLambda(navController, 3),
                    onEvent = NotificationScreenFactory(activity, 3)
                )
            }
        }
    }
}

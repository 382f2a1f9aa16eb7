/*
 * Renders one of two notification destinations as a four-argument composable lambda. Kind 0 shows
 * the notification settings screen from the activity's notification view model. Any other kind
 * shows the newsletter screen from the activity's preferences view model. Callbacks come from
 * NotificationScreenFactory with fixed kinds: back on settings only finishes the activity, while
 * the newsletter's event sets RESULT_OK before finishing.
 */
package notification

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController
import app.scheduler.MenuActionLambda
import app.ui.util2.AppHelpers
import app.util2.NotificationSettingsScreen
import com.valnoro.polabox.home.account.notification.NotificationActivity

class NotificationNavigationContent(
    private val activity: NotificationActivity,
    private val navController: NavHostController,
    private val kind: Int
) : (Any?, Any?, Any?, Any?) -> Unit {
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?) {
        val content: @Composable () -> Unit = { when (kind) {
            0 -> {
                val viewModel = activity.notificationViewModel
                NotificationSettingsScreen(
                    viewModel = viewModel,
                    onBackPressed = { NotificationScreenFactory(activity, 2)() },
                    onEmailNotificationClicked = { MenuActionLambda(navController, 2)() }
                )
            }

            else -> {
                val viewModel = activity.preferencesViewModel
                AppHelpers.NewsletterScreen(
                    viewModel = viewModel,
                    // Back leaves the newsletter for the notification route, or closes the screen
                    // when the newsletter is all it shows.
                    launchMainAppIntent = { if (!navController.popBackStack()) activity.finish() },
                    menu = MenuActionLambda(navController, 3),
                    onEvent = NotificationScreenFactory(activity, 3)
                )
            }
        } }
        // Calling the composable lambda as a (Composer, Int) function runs it in the given
        // composer. The scope, entry and changed arguments are not used.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer as Composer, 1)
    }
}

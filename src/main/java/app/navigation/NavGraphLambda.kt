package app.navigation

import androidx.compose.runtime.currentComposer
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.valnoro.polabox.home.account.notification.NotificationActivity
import manageaccount.PrivacyPolicyComposable
import notification.NotificationNavigationContent

/**
 * A nav host's route graph chosen by [kind]: kind 2 is the notification screen's, the case 2 of the
 * first commit's merged `app/screens2/DispatchLambda` (left out: its other cases wait for other parts).
 */
class NavGraphLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(graph: NavGraphBuilder) {
        if (kind != 2) return
        val activity = first as NotificationActivity
        val navController = second as NavHostController
        // The three routes are registered on the same target. The first two differ only in
        // the index (0 or 1) given to NotificationNavigationContent.
        graph.composable("notification") { NotificationNavigationContent(activity, navController, 0).invoke(this, it, currentComposer, 0) }
        graph.composable("newsletter") { NotificationNavigationContent(activity, navController, 1).invoke(this, it, currentComposer, 0) }
        graph.composable("privacy_policy") { PrivacyPolicyComposable(navController) }
    }
}

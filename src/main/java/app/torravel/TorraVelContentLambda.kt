/*
 * Builds the Compose content for TorraVelActivity, with the kind choosing the branch. Any kind
 * other than 0 wraps kind 0 in AppTheme. Kind 0 remembers a NavController, stores it on the
 * activity and starts FetchSubscriptionLambda once. It then hosts three routes and begins at
 * loading.
 */
package app.torravel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.theme.AppTheme
import androidx.navigation.compose.composable
import com.valnoro.polabox.home.account.memory_box.TorraVelActivity

class TorraVelContentLambda(private val activity: TorraVelActivity, private val kind: Int) {
    @Composable
    operator fun invoke() {
        when(kind) {
            0 -> {
                // The controller is stored on the activity so that TorraVelEventCollector can
                // navigate to activation from outside this composition.
                activity.navController = rememberNavController()
                // Keyed on Unit, the effect runs once when it enters composition and is not
                // restarted on recomposition.
                LaunchedEffect(Unit, FetchSubscriptionLambda(activity))
                val navController = activity.navController ?:
                    throw IllegalArgumentException("Required value was null.")
                NavHost(
                    navController,
                    "loading"
                ) {
                    // Each TorraVelNavLambda kind stays paired with its route name.
                    composable("loading") { TorraVelNavLambda(activity, 0)(this, it) }
                    composable("activation") { TorraVelNavLambda(activity, 1)(this, it) }
                    composable("subscription") { TorraVelNavLambda(activity, 2)(this, it) }
                }
            }
            else -> {
                AppTheme {
                    TorraVelContentLambda(activity, 0)()
                }
            }
        }
    }

}

/*
 * Composable body for one navigation route, with the kind choosing the screen. Kind 0 shows the
 * loading screen and kind 1 the activation screen with a way to start login. Any other kind shows
 * the usage screen with a way to open notification settings. Every screen receives
 * activity::finish as its way to close.
 */
package app.torravel

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.torravel.ui.ActivationScreen
import app.torravel.ui.LoadingScreen
import app.torravel.ui.UsageScreen
import com.valnoro.polabox.home.account.memory_box.TorraVelActivity

class TorraVelNavLambda(private val activity: TorraVelActivity, private val kind: Int) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry): Unit = when(kind) {
        0 -> {
            LoadingScreen(activity::finish)
        }
        1 -> {
            ActivationScreen(
                activity.activationViewModel,
                activity::finish,
                activity::startLogin
            )
        }
        else -> {
            val usageViewModel = activity.usageViewModelDelegate.value
            UsageScreen(
                usageViewModel,
                activity::openNotificationAppSetting,
                activity::finish
            )
        }
    }

}

/*
 * Builds the notification screen as a composable function. Kind 0 creates a remembered nav
 * controller, starts NavigationEffect, and hosts a graph from NavGraphLambda that starts at the
 * notification route. Any other kind wraps a kind 0 instance in ThemeProvider.ThemedContent.
 */
package notification

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.navigation.NavGraphLambda
import app.theme.ThemeProvider
import com.valnoro.polabox.home.account.notification.NotificationActivity

class NotificationScreenContent(
    private val isTablet: Boolean,
    private val activity: NotificationActivity,
    private val kind: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { when (kind) {
            0 -> {
                val navHostController = rememberNavController()
                // Keyed on Unit, the effect starts once when it enters composition and is not
                // restarted on recomposition.
                LaunchedEffect(Unit, NavigationEffect(isTablet, navHostController, null))
                NavHost(
                    navController = navHostController,
                    startDestination = "notification",
                    builder = NavGraphLambda(2, activity, navHostController)
                )
            }
            else -> {
                // The nested instance is kind 0, so the theme wraps the nav host exactly once with
                // no further nesting.
                ThemeProvider.ThemedContent(content = { NotificationScreenContent(isTablet, activity, 0).invoke(currentComposer, 0) })
            }
        } }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 1)
    }
}

package notification

import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope

/**
 * The notification screen's start effect: opened from a newsletter link, it goes straight to the
 * newsletter route, in place of the notification route, so that back closes the screen.
 */
@Suppress("UNUSED_PARAMETER")
fun NavigationEffect(isFromNewsletterDeeplink: Boolean, navController: NavHostController, continuation: Any?): suspend CoroutineScope.() -> Unit = {
    if (isFromNewsletterDeeplink) {
        navController.navigate("newsletter") { popUpTo("notification") { inclusive = true } }
    }
}

/*
 * Shows web pages whose back action pops the back stack: one reads its URL from the route
 * arguments, and the other builds the privacy policy URL.
 */
package manageaccount

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.environment.Environment
import app.ui.compose4.currentLanguage
import webview.WebViewScreen

@Composable
fun WebPageComposable(
    navController: NavHostController,
    backstackEntry: NavBackStackEntry,
) {
    val args = backstackEntry.arguments
    // Missing arguments or a missing url key give an empty URL.
    val url = args?.getString("url").orEmpty()
    WebViewScreen(url, { navController.popBackStack() })
}

@Composable
fun PrivacyPolicyComposable(
    navController: NavHostController,
) {
    val host = Environment.current.host
    WebViewScreen(
        "https://$host/${currentLanguage()}/privacy-policy?lanbedor-app=true",
        { navController.popBackStack() },
    )
}

/*
 * Hosts the manage-account screens in a navigation host that starts at the manage_account route,
 * with the activity supplying the graph; the themed variant wraps it in AppTheme.
 */
package manageaccount

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.valnoro.polabox.home.account.manage.ManageAccountActivity
import app.theme.AppTheme

@Composable
fun ManageAccountContent(
    activity: ManageAccountActivity,
) {
    // rememberNavController keeps the same controller across recompositions.
    val navController = rememberNavController()
    NavHost(
        navController = navController,
        startDestination = "manage_account",
    ) {
        activity.buildNavGraph(this, navController)
    }
}

@Composable
fun ManageAccountThemedContent(
    activity: ManageAccountActivity,
) {
    AppTheme {
        ManageAccountContent(activity)
    }
}

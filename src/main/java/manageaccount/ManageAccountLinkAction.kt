/*
 * Opens the contact-us page for the current environment host and language inside the in-app web
 * view.
 */
package manageaccount

import androidx.navigation.NavHostController
import com.valnoro.polabox.home.account.manage.ManageAccountActivity
import app.environment.Environment
import app.ui.compose4.currentLanguage

class ManageAccountLinkAction(
    private val activity: ManageAccountActivity,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        val host = Environment.current.host
        // The language segment comes from currentLanguage() when the action is clicked, not when
        // it is built.
        val url = "https://$host/${currentLanguage()}/contact-us?lanbedor-app=true"

        ManageAccountActivity.navigateToWebView(activity, navController, url)
    }
}

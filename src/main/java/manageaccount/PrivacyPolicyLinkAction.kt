/*
 * Opens the privacy policy page for the current environment host and language inside the in-app
 * web view.
 */
package manageaccount

import androidx.navigation.NavHostController
import com.valnoro.polabox.home.account.manage.ManageAccountActivity
import app.environment.Environment
import app.ui.compose4.currentLanguage

class PrivacyPolicyLinkAction(
    private val activity: ManageAccountActivity,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        val host = Environment.current.host
        // PrivacyPolicyComposable builds the same URL, so the two must change together.
        val url = "https://$host/${currentLanguage()}/privacy-policy?lanbedor-app=true"

        ManageAccountActivity.navigateToWebView(activity, navController, url)
    }
}

package manageaccount

import androidx.navigation.NavHostController
import api.ApiClient
import com.valnoro.polabox.home.account.manage.ManageAccountActivity
import config.Environment
import locale.LocaleUtils

class PrivacyPolicyLinkAction(
    private val activity: ManageAccountActivity,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        val host = Environment.current.host
        ApiClient.languages
        // Same URL as PrivacyPolicyComposable builds, so both must change together if the path
        // moves.
        val url = "https://$host/${LocaleUtils.languageCode()}/privacy-policy?lanbedor-app=true"

        ManageAccountActivity.navigateToWebView(activity, navController, url)
    }
}

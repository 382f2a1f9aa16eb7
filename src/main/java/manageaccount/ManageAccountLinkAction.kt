package manageaccount

import androidx.navigation.NavHostController
import api.ApiClient
import com.valnoro.polabox.home.account.manage.ManageAccountActivity
import config.Environment
import locale.LocaleUtils

class ManageAccountLinkAction(
    private val activity: ManageAccountActivity,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        val host = Environment.current.host
        ApiClient.languages
        // Read on every click, so the host follows the current Environment; the path starts with
        // the language code.
        val url = "https://$host/${LocaleUtils.languageCode()}/contact-us?lanbedor-app=true"

        ManageAccountActivity.navigateToWebView(activity, navController, url)
    }
}

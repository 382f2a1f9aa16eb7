package account

import accountmenu.OpenAccountSettings
import accountmenu.OpenCreditExpiration
import accountmenu.OpenDetails
import accountmenu.OpenProfile
import app.account.MyAccountProfileFragment
import credits.CreditExpirationFragment
import details.AccountDetailsFragment
import settings.AccountSettingsFragment

/**
 * Holds one event queued for the account tab (for instance while another screen was on top);
 * AccountFragment opens its destination when it resumes.
 */
class AccountEventNavigator {
    var fragment: AccountFragment? = null
    var event: Any? = null

    companion object {
        /** The screen each event opens; each read builds fresh fragments. */
        val destinations: Map<Any, Any>
            get() = mapOf(
                OpenDetails to AccountDetailsFragment(),
                OpenProfile to MyAccountProfileFragment(),
                OpenCreditExpiration to CreditExpirationFragment(),
                OpenAccountSettings to AccountSettingsFragment(),
            )
    }
}

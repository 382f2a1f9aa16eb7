/*
 * Builds an AuthManagerImpl from the app component; the activity's application must be an App
 * instance, or the cast throws.
 */
package manageaccount

import auth.AuthManagerImpl
import com.valnoro.polabox.App
import com.valnoro.polabox.home.account.manage.ManageAccountActivity

class AuthManagerInitializer(
    private val activity: ManageAccountActivity,
) : () -> AuthManagerImpl {
    override fun invoke(): AuthManagerImpl {
        return AuthManagerImpl((activity.application as App).appComponent)
    }
}

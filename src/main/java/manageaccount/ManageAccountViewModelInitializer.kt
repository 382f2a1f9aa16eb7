/*
 * Builds the view model factory from the activity's application and auth manager, which are read
 * when invoked rather than at construction.
 */
package manageaccount

import com.valnoro.polabox.home.account.manage.ManageAccountActivity
import viewmodel.AuthViewModelFactory

class ManageAccountViewModelInitializer(
    private val activity: ManageAccountActivity,
) : () -> AuthViewModelFactory {
    override fun invoke(): AuthViewModelFactory {
        return AuthViewModelFactory(
            activity.application,
            activity.authManager,
        )
    }
}

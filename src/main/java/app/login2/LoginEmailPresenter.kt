/*
 * Presenter for the email step. Each submitted email starts a coroutine that runs an
 * EmailSubmitHandler, which reads the view, args and navController back from this presenter.
 * bindView attaches the view, schedules a ViewEnabler and shows or hides the terms views.
 */
package app.login2

import android.view.View
import app.login.BaseLoginPresenter
import auth.ViewEnabler
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.navigation.NavController
import com.valnoro.polabox.login.email.LoginEmailView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LoginEmailPresenter(
    scope: LifecycleCoroutineScope,
    editingStatus: EditingStatus,
    val navController: NavController
) : BaseLoginPresenter(editingStatus) {

    val scope: CoroutineScope = scope

    override fun submitEmail(email: String) {
        // Each call launches its own coroutine, so repeated submits can overlap.
        scope.launch {
            val handler = EmailSubmitHandler(this@LoginEmailPresenter, email)
            handler.submit()
        }
    }

    fun bindView(view: LoginEmailView) {
        this.view = view
        // The ViewEnabler runs on the view 300 ms later.
        view.postDelayed(ViewEnabler(view, true, 0), 300)

        val areCGUShown = !(args as EditingStatus).hideCgu
        view.checkboxLayout.visibility = if (areCGUShown) View.VISIBLE else View.GONE
        view.privacyLinkView.visibility = if (areCGUShown) View.VISIBLE else View.GONE
    }
}

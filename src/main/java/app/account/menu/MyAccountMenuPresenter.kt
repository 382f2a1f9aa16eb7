package app.account.menu

import android.content.Intent
import androidx.fragment.app.Fragment
import account.AccountFragment
import app.auth.AuthManager
import app.session.ApiStateManager
import com.valnoro.polabox.R
import com.valnoro.polabox.home.account.menu.MyAccountMenuView
import com.valnoro.polabox.home.account.privacy.PrivacyActivity
import kotlinx.coroutines.Job

/**
 * Holds the screen's navigation and login state; each call here is ignored while fragment is null.
 */
class MyAccountMenuPresenter(
    val menuView: MyAccountMenuContract.View,
    val authManager: AuthManager
) : MyAccountMenuContract.Presenter {

    var fragment: AccountFragment? = null

    /**
     * Running logout job; the click listener cancels it before starting another, so only one
     * logout runs from this menu.
     */
    var job: Job? = null

    override fun openPrivacyPolicy() {
        fragment?.apply {
            val intent = Intent(requireContext(), PrivacyActivity::class.java)
            activity?.startActivity(intent)
        }
    }

    override fun refreshLoginState() {
        (menuView as MyAccountMenuView).apply {
            val userState = ApiStateManager.session?.user

            // A missing session or user counts as logged out.
            if (userState != null && userState.isLogged()) {
                onLoggedIn()
            } else {
                onLoggedOut()
            }
        }
    }

    fun openFragment(f: Fragment) {
        fragment?.replaceChildFragment(
            f,
            intArrayOf(R.anim.slide_in_right, 0, 0, R.anim.slide_out_right)
        )
    }
}

/*
 * Acts as the account menu's presenter and navigator, opening screens inside a host fragment and
 * switching the menu between signed-in and signed-out states. Navigation calls do nothing until
 * fragment is set, and the same fragment is exposed as hostFragment. The click listener reads job
 * and authManager directly to run logout.
 */
package app.account.menu

import android.content.Intent
import androidx.fragment.app.Fragment
import account.AccountFragment
import accountmenu.AccountMenuNavigator
import auth.AuthManager
import app.session.ApiStateManager
import com.valnoro.polabox.R
import com.valnoro.polabox.home.account.menu.MyAccountMenuView
import com.valnoro.polabox.home.account.privacy.PrivacyActivity
import kotlinx.coroutines.Job
import app.orders.OrdersFragment
import app.sponsoring.ui.SponsoringFragment

class MyAccountMenuPresenter(
    val menuView: MyAccountMenuContract.View,
    val authManager: AuthManager
) : MyAccountMenuContract.Presenter, AccountMenuNavigator {

    /**
     * Null until assigned from outside; while null, openFragment and openPrivacyPolicy silently do
     * nothing.
     */
    var fragment: AccountFragment? = null

    override val hostFragment: AccountFragment? get() = fragment

    var job: Job? = null

    override fun openPrivacyPolicy() {
        fragment?.apply {
            val intent = Intent(requireContext(), PrivacyActivity::class.java)
            activity?.startActivity(intent)
        }
    }

    /**
     * A missing session, a missing user or isLogged false all lead to onLoggedOut; the cast
     * requires the view to be a MyAccountMenuView.
     */
    override fun refreshLoginState() {
        (menuView as MyAccountMenuView).apply {
            val userState = ApiStateManager.session?.user

            if (userState != null && userState.isLogged) {
                onLoggedIn()
            } else {
                onLoggedOut()
            }
        }
    }

    /** Same as [refreshLoginState]; the menu's refresh action calls it. */
    fun refresh() = refreshLoginState()

    fun onOrdersClicked() = openFragment(OrdersFragment())

    fun onReferralClicked() = openFragment(SponsoringFragment())

    override fun openFragment(f: Fragment) {
        fragment?.replaceChildFragment(
            f,
            intArrayOf(R.anim.slide_in_right, 0, 0, R.anim.slide_out_right)
        )
    }
}

/*
 * Fills the sponsoring screen from the in-memory session. For a logged-in user it disables the
 * wallet text task, shows the sponsor promo code and writes the wallet balance as credits.
 * Otherwise it sends the account screen to the wallet error event. It works only through the
 * fragment's binding, walletAnimator and host, so it has no visible effect once the view or the
 * host is gone.
 */
package app.sponsoring.ui

import account.AccountEventNavigator
import account.AccountFragment
import app.session.ApiStateManager
import com.lanbedor.api.v2.stateful.UserState
import app.resources5.CurrencyResolver
import com.lanbedor.shared.error.exception.UserNotLoggedException
import com.valnoro.polabox.R
import com.valnoro.polabox.shared.Price
import com.valnoro.polabox.ui.activity.MainActivity
import com.valnoro.polabox.utils.enums.EventMessage

// ────────────────────────────────────────────────
//  Loads user wallet + promo code info
// ────────────────────────────────────────────────
class SponsoringUserInfoLoader(private val fragment: SponsoringFragment) {

    fun load() {
        val session = ApiStateManager.session
        // A null session is treated as not logged in.
        if (session?.isUserLogged == true) {
            applyUserInfo(session.user)
        } else {
            notifyNotLogged()
        }
    }

    private fun applyUserInfo(user: UserState) {
        val binding = fragment.binding ?: return
        // Disables the task posted in onViewCreated before the real values are written.
        fragment.walletAnimator?.enabled = false

        binding.userWalletTextView.text = user.sponsorPromoCode

        // A missing wallet falls back to Price.DEFAULT, so the credits line is still filled.
        val price = user.wallet?.let {
            Price(it.cents, CurrencyResolver.findByIsoCode(it.currencyCode3))
        } ?: Price.DEFAULT
        val text = fragment.getString(R.string.your_credits, price.formatted())
        binding.userCreditsTextView.text = text
    }

    private fun notifyNotLogged() {
        UserNotLoggedException("SponsoringFragment.fetchUserInfo")
        (fragment.sponsoringHost as MainActivity?)?.let { act ->
            val accountFragment = act.supportFragmentManager
                .findFragmentById(com.zendesk.sdk.R.id.container) as? AccountFragment
            if (accountFragment != null) {
                // Route the account screen to the wallet error event
                val eventMessage = EventMessage.ERROR_USER_WALLET
                val navigator = accountFragment.eventNavigator
                navigator.event = eventMessage
                // The back stack is popped only when the navigator has a destination for this
                // event and the parent's state is not yet saved. Popping after the state is saved
                // would throw IllegalStateException.
                if (AccountEventNavigator.destinations[eventMessage] != null) {
                    val parent = navigator.fragment
                    if (parent != null && !parent.childFragmentManager.isStateSaved) {
                        parent.childFragmentManager.popBackStack()
                    }
                }
            }
        }
    }
}

/*
 * Hosts the account menu and swaps account sub-screens into a child container, driven by events
 * from a view model shared with the activity. The screens it opens come from two sources.
 * Collected UI events go to the menu view's presenter, which is given this fragment. A single
 * queued event in eventNavigator is opened on resume or when a launched activity returns. A flag
 * tracks whether the state has been saved, and child transactions are dropped while it is set.
 * Back presses go first to the child screen, then pop the child back stack, and finally fall back
 * to the activity's default tab.
 */
package account

import com.valnoro.polabox.ui.activity.BackPressHandler
import accountmenu.OpenAccountSettings
import accountmenu.OpenCreditExpiration
import accountmenu.OpenDetails
import accountmenu.OpenNewsletter
import accountmenu.OpenPrivacyPolicy
import accountmenu.OpenProfile
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.valnoro.polabox.R
import com.valnoro.polabox.home.account.notification.NotificationActivity
import com.valnoro.polabox.ui.activity.MainActivity
import credits.CreditExpirationFragment
import details.AccountDetailsFragment
import extensions.setAnimations
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.account.menu.MyAccountMenuContract
import app.account.menu.MyAccountMenuPresenter
import com.valnoro.polabox.home.account.menu.MyAccountMenuView
import app.account.MyAccountProfileFragment
import settings.AccountSettingsFragment
import tracking.ScreenTracker

class AccountFragment : Fragment(), BackPressHandler {

    /**
     * Cleared in onSaveInstanceState and set again on view creation, view restore and resume;
     * while false, replaceChildFragment returns without committing, since commit() after state is
     * saved throws IllegalStateException.
     */
    private var transactionsEnabled = true
    private lateinit var myAccountView: MyAccountMenuView

    /**
     * Holds at most one queued event plus the host fragment; navigatePendingEvent reads the event,
     * opens it once and then clears it.
     */
    val eventNavigator = AccountEventNavigator()

    /**
     * Registered as a field initializer, so it happens before the fragment is created, as the
     * result API requires; any returning activity, whatever its result, triggers navigation of the
     * queued event.
     */
    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        navigatePendingEvent()
    }
    val loginLauncher get() = activityResultLauncher

    /**
     * Scoped to the activity, so events emitted from outside this fragment reach this collector.
     */
    private val viewModel: AccountMenuViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.home_account_layout, container, false)
    }

    override fun onResume() {
        super.onResume()
        transactionsEnabled = true

        // Runs after the flag is re-enabled, so a queued destination can be committed.
        navigatePendingEvent()
        ScreenTracker.trackScreen("account")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        transactionsEnabled = false
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come before any presenter access, because the presenter getter reads this lateinit
        // view.
        myAccountView = view.findViewById(R.id.home_my_account_menu)
        transactionsEnabled = true

        eventNavigator.fragment = this
        (presenter as MyAccountMenuPresenter).fragment = this

        viewModel.uiEventFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).onEach {

            when (it) {
                OpenDetails -> {
                    (presenter as MyAccountMenuPresenter).openFragment(AccountDetailsFragment())
                }

                OpenProfile -> {
                    (presenter as MyAccountMenuPresenter).openFragment(MyAccountProfileFragment())
                }

                OpenNewsletter -> {
                    // Started from the activity with request code 20, so its result goes to the
                    // activity rather than this fragment's launcher.
                    val intent = Intent(activity, NotificationActivity::class.java).apply {
                        putExtra("is_newsletter_deeplink", true)
                    }
                    @Suppress("DEPRECATION")
                    activity?.startActivityForResult(intent, 20)
                }

                OpenPrivacyPolicy -> {
                    (presenter as MyAccountMenuPresenter).openPrivacyPolicy()
                }

                OpenCreditExpiration -> {
                    (presenter as MyAccountMenuPresenter).openFragment(CreditExpirationFragment())
                }

                OpenAccountSettings -> {
                    (presenter as MyAccountMenuPresenter).openFragment(AccountSettingsFragment())
                }

                else -> {}
            }

        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        transactionsEnabled = true
    }

    /**
     * Returns true on every path, so the press is always treated as handled here.
     */
    override fun handleBackPressed(): Boolean {
        val childFragment = childFragmentManager.findFragmentById(R.id.home_my_account_child_container)

        if (childFragment is BackPressHandler && childFragment.handleBackPressed())
            return true

        // Popping is skipped once state is saved, and the code falls through to the default tab
        // instead.
        if (!childFragmentManager.isStateSaved) {
            if (childFragmentManager.backStackEntryCount > 0) {
                childFragmentManager.popBackStack()
                return true
            }
        }

        (requireActivity() as? MainActivity)?.openDefaultTab()
        return true
    }


    private fun navigatePendingEvent() {
        (presenter as MyAccountMenuPresenter).refreshLoginState()

        childFragmentManager.findFragmentById(R.id.home_my_account_child_container)

        // Opens the screen mapped to a queued event, once
        eventNavigator.event?.let {
            // Cleared before the lookup, so the event is consumed even when no destination or host
            // is found.
            eventNavigator.event = null

            // A missing mapping yields null and ends without navigating.
            val destination = AccountEventNavigator.destinations[it] as Fragment? ?: return
            // Opens on the stored host, which may be a different instance than this one.
            val host = eventNavigator.fragment ?: return

            host.replaceChildFragment(
                destination,
                intArrayOf(R.anim.slide_in_right, 0, 0, R.anim.slide_out_right)
            )
        }
    }

    /**
     * Leaves exactly one child on the back stack: with two entries, two pops are queued, then the
     * replace adds one entry, so Back returns to the bare container.
     */
    fun replaceChildFragment(
        f: Fragment,
        animations: IntArray?
    ) {
        if (!transactionsEnabled) return

        val fragmentManager: FragmentManager = childFragmentManager
        for (i in 0 until fragmentManager.backStackEntryCount)
            fragmentManager.popBackStack()

       fragmentManager.beginTransaction().apply {
            setAnimations(animations)
            replace(R.id.home_my_account_child_container, f, f.tag)
            addToBackStack(null)
            commit()
        }
    }

    val presenter: MyAccountMenuContract get() = myAccountView.myAccountPresenter
}

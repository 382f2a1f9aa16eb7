/*
 * Hosts the account menu screen: it inflates a layout that mixes classic views with two Compose
 * areas, binds every child by id into a BranchPreferences holder, and gives each row its own click
 * listener. Login state reaches the view through onLoggedIn and onLoggedOut, which refresh the
 * activity-scoped AccountMenuViewModel and show or hide the rows that need an account. The
 * connected block's orders and referral handlers are attached when the view joins a window and
 * cleared when it leaves. The Compose areas are disposed with the view tree's lifecycle, not on
 * detach.
 */
package com.valnoro.polabox.home.account.menu

import account.AccountMenuViewModel
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import androidx.core.content.ContextCompat
import app.account.menu.TorraVelAccountContent
import app.account.menu.MyAccountMenuClickListener
import app.account.menu.MyAccountMenuContract
import app.account.menu.MyAccountMenuContract2
import app.account.menu.MyAccountMenuPresenter
import app.account.menu.MyAccountMenuScreenContent
import app.layout.SwitchClickListener
import com.valnoro.polabox.licenses.LicensesActivity
import com.valnoro.polabox.R
import config.debugEnabled
import databinding.BranchPreferences
import utils.unsafeLazy

class MyAccountMenuView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs),
    MyAccountMenuContract2 {
    /**
     * Scoped to the activity through ViewModelProvider, so other users in the same activity share
     * this instance; first access needs the context to resolve to an activity.
     */
    val viewModel: AccountMenuViewModel by lazy { ViewModelProvider(context.toActivity())[AccountMenuViewModel::class.java] }
    val authManagerLazy = unsafeLazy { context.toActivity().getAuthManager() }
    private val authManager get() = authManagerLazy.value
    /**
     * The presenter is built with authManager during construction, so the lazy value resolves
     * right away and the context must already resolve to an activity.
     */
    val presenter = MyAccountMenuPresenter(this, authManager)
    val binding: BranchPreferences


    init {
        LayoutInflater.from(context).inflate(R.layout.my_account_view, this)
        // Every lookup below throws a NullPointerException naming the missing id, so a layout
        // change that drops or renames a view fails at inflation; a view of the wrong type fails
        // the cast with ClassCastException.
        val appBar = ViewBindings.findChildViewById<View>(this, R.id.app_bar) as ComposeView?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + resources.getResourceName(R.id.app_bar)
            )
        val debugStartCusto = ViewBindings.findChildViewById<View>(this, R.id.debug_start_custo) as MyAccountItemView?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + resources.getResourceName(R.id.debug_start_custo)
            )
        val torraVelBlock = ViewBindings.findChildViewById<View>(this, R.id.memory_box_block) as ComposeView?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + resources.getResourceName(R.id.memory_box_block)
            )
        val myAccountAppVersion = ViewBindings.findChildViewById<View>(this, R.id.my_account_app_version) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + resources.getResourceName(R.id.my_account_app_version)
            )
        val myAccountCodeOfConduct = ViewBindings.findChildViewById<View>(this, R.id.my_account_code_of_conduct) as MyAccountItemView?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + resources.getResourceName(R.id.my_account_code_of_conduct)
            )
        val myAccountContactUs = ViewBindings.findChildViewById<View>(this, R.id.my_account_contact_us) as MyAccountItemView?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + resources.getResourceName(R.id.my_account_contact_us)
            )
        val myAccountFaq = ViewBindings.findChildViewById<View>(this, R.id.my_account_faq) as MyAccountItemView?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + resources.getResourceName(R.id.my_account_faq)
            )
        val myAccountJoinTheTeam = ViewBindings.findChildViewById<View>(this, R.id.my_account_join_the_team) as MyAccountItemView?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + resources.getResourceName(R.id.my_account_join_the_team)
            )
        val myAccountLegalInformation = ViewBindings.findChildViewById<View>(this, R.id.my_account_legal_information) as MyAccountItemView?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + resources.getResourceName(R.id.my_account_legal_information)
            )
        val myAccountLogout = ViewBindings.findChildViewById<View>(this, R.id.my_account_logout) as MyAccountItemView?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + resources.getResourceName(R.id.my_account_logout)
            )
        val myAccountMenuConnectedView = ViewBindings.findChildViewById<View>(
            this, R.id.my_account_menu_connected_view
        ) as MyAccountMenuConnectedView? ?: throw NullPointerException(
            "Missing required view with ID: "
                    + resources.getResourceName(R.id.my_account_menu_connected_view)
        )
        val myAccountPrivacyPolicyTermsAndSettings = ViewBindings.findChildViewById<View>(
            this, R.id.my_account_privacy_policy_terms_and_settings
        ) as MyAccountItemView? ?: throw NullPointerException(
            "Missing required view with ID: "
                    + resources.getResourceName(R.id.my_account_privacy_policy_terms_and_settings)
        )
        val myAccountTerms = ViewBindings.findChildViewById<View>(this, R.id.my_account_terms) as MyAccountItemView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.my_account_terms)
            )
        val myNotificationItemView = ViewBindings.findChildViewById<View>(this, R.id.my_notification_item_view) as MyAccountItemView?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + resources.getResourceName(R.id.my_notification_item_view)
            )
        val myProfileItemView = ViewBindings.findChildViewById<View>(this, R.id.my_profile_item_view) as MyAccountItemView?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + resources.getResourceName(R.id.my_profile_item_view)
            )
        val mySettingsItemView = ViewBindings.findChildViewById<View>(this, R.id.my_settings_item_view) as MyAccountItemView?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + resources.getResourceName(R.id.my_settings_item_view)
            )
        // The holder keeps every bound child so later methods can reach them without searching
        // again.
        binding = BranchPreferences(
            this,
            appBar,
            debugStartCusto,
            torraVelBlock,
            myAccountAppVersion,
            myAccountCodeOfConduct,
            myAccountContactUs,
            myAccountFaq,
            myAccountJoinTheTeam,
            myAccountLegalInformation,
            myAccountLogout,
            myAccountMenuConnectedView,
            myAccountPrivacyPolicyTermsAndSettings,
            myAccountTerms,
            myNotificationItemView,
            myProfileItemView,
            mySettingsItemView
        )
        setBackgroundColor(ContextCompat.getColor(context, R.color.neutral100))
        // Each row gets its own listener holding this view and an integer from 0 to 10; the
        // integers do not follow screen order (profile 0, code of conduct 1, settings 4), so
        // reordering these lines changes nothing, but changing a number does.
        myProfileItemView.setOnClickListener(MyAccountMenuClickListener(this, 0))
        mySettingsItemView.setOnClickListener(MyAccountMenuClickListener(this, 4))
        myNotificationItemView.setOnClickListener(MyAccountMenuClickListener(this, 5))
        myAccountContactUs.setOnClickListener(MyAccountMenuClickListener(this, 6))
        myAccountFaq.setOnClickListener(MyAccountMenuClickListener(this, 7))
        myAccountTerms.setOnClickListener(MyAccountMenuClickListener(this, 8))
        myAccountPrivacyPolicyTermsAndSettings.setOnClickListener(
            MyAccountMenuClickListener(this, 9)
        )
        myAccountLegalInformation.setOnClickListener(MyAccountMenuClickListener(this, 10))
        myAccountCodeOfConduct.setOnClickListener(MyAccountMenuClickListener(this, 1))
        myAccountJoinTheTeam.setOnClickListener(MyAccountMenuClickListener(this, 2))
        myAccountLogout.setOnClickListener(MyAccountMenuClickListener(this, 3))
        // OR-ing the flag adds the underline while keeping the paint flags the TextView already
        // has.
        myAccountAppVersion.setPaintFlags(
            myAccountAppVersion.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        )
        // The version label doubles as the entry point to the licenses screen.
        myAccountAppVersion.setOnClickListener { context.startActivity(Intent(context, LicensesActivity::class.java)) }
        // With debugEnabled off the debug row is GONE, so it takes no space and never gets a
        // listener.
        if (debugEnabled) {
            debugStartCusto.visibility = VISIBLE
            debugStartCusto.setOnClickListener(
                SwitchClickListener(20, context, this)
            )
        } else {
            debugStartCusto.visibility = GONE
        }
        // The compositions stay alive across detach and re-attach and are disposed only when the
        // view tree's LifecycleOwner is destroyed.
        val compositionStrategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        appBar.setViewCompositionStrategy(compositionStrategy)
        // The app bar content receives this view, so its actions can reach the presenter through
        // myAccountPresenter.
        appBar.setContent {
            MyAccountMenuScreenContent(this@MyAccountMenuView)
        }
        torraVelBlock.setViewCompositionStrategy(compositionStrategy)
        // This block receives its own ComposeView and this view, so the composable can call back
        // into methods such as onTorraVelIntroCallback.
        torraVelBlock.setContent {
            // torraVelProductIds and this view are handed to the memory box block along with the
            // shared viewState.
            TorraVelAccountContent(torraVelBlock, this@MyAccountMenuView)
        }
        // The label is the app_name string, a space, then a fixed version literal set here.
        val start = context.getString(R.string.app_name)
        myAccountAppVersion.text = "$start 2024.9.2"
    }

    /**
     * Satisfies MyAccountMenuContract2 by exposing the presenter as its MyAccountMenuContract.
     */
    override val myAccountPresenter: MyAccountMenuContract
        get() = presenter

    /** The memory box block's "I already have a box": opens the memory box screen. */
    fun onTorraVelIntroCallback() {
        // Does nothing while the presenter has no fragment or the fragment has no activity.
        val activity = presenter.fragment?.activity ?: return
        // The target is named by a class-name string, so the compiler does not check it; if no
        // such activity is declared, startActivity throws ActivityNotFoundException.
        val intent = Intent().setClassName(activity, "com.valnoro.polabox.home.account.memory_box.TorraVelActivity")
        // The receiving screen reads these two extras to know which product to show and what title
        // to use.
        intent.putExtra("product_tag", "memory-prints11x15-kustom-202303")
        intent.putExtra("product_name", activity.getString(R.string.memory_box_account_title))
        activity.startActivity(intent)
    }

    /**
     * Toggles exactly four views, namely logout, the connected block, profile and settings, that
     * only make sense with an account; every other row stays visible in both states.
     */
    private fun setCredentialVisibilities(visible: Boolean) {
        for (view in listOf<ViewGroup>(
            binding.myAccountLogout as MyAccountItemView,
            binding.myAccountMenuConnectedView as MyAccountMenuConnectedView,
            binding.myProfileItemView as MyAccountItemView,
            binding.mySettingsItemView as MyAccountItemView
        )) {
            // GONE rather than INVISIBLE, so hidden rows free their space and the rows below move
            // up.
            view.visibility = if (visible) VISIBLE else GONE
        }
    }

    fun onLoggedIn() {
        // The view model is refreshed before the rows change, in the same order as onLoggedOut, so
        // both login transitions run the same steps.
        viewModel.refresh()
        setCredentialVisibilities(true)
    }

    fun onLoggedOut() {
        viewModel.refresh()
        setCredentialVisibilities(false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The connected block's own holder exposes its two rows here.
        val connectedBinding =
            (binding.myAccountMenuConnectedView as MyAccountMenuConnectedView).binding
        // Method references bind to this presenter instance, so the listeners call the presenter
        // that existed when the view was attached.
        val ordersClicked: () -> Unit = presenter::onOrdersClicked
        val referralClicked: () -> Unit = presenter::onReferralClicked
        (connectedBinding.ordersHistoryItemView as MyAccountItemView).setOnClickListener {
            ordersClicked()
        }
        val referralListener = View.OnClickListener { referralClicked() }
        (connectedBinding.referralItemView as MyAccountItemView).setOnClickListener(
            referralListener
        )
    }

    /**
     * The handlers are cleared before super runs, so no click reaches the presenter once detaching
     * starts.
     */
    override fun onDetachedFromWindow() {
        val connectedBinding =
            (binding.myAccountMenuConnectedView as MyAccountMenuConnectedView).binding
        (connectedBinding.ordersHistoryItemView as MyAccountItemView).setOnClickListener(null)
        (connectedBinding.referralItemView as MyAccountItemView).setOnClickListener(null)
        super.onDetachedFromWindow()
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        // Runs after super for every removed child, cancelling any running presenter job; a null
        // job is skipped.
        presenter.job?.cancel()
    }

    companion object {
        /**
         * JvmField exposes the list as a plain static field to Java callers, not through a getter.
         */
        @JvmField
        val torraVelProductIds: List<String> = listOf(
            "memory-box11x15-pack100-almond-green",
            "memory-box11x15-pack300-almond-green",
            "memory-box11x15-pack100-night-blue",
            "memory-box11x15-pack300-night-blue"
        )
    }
}

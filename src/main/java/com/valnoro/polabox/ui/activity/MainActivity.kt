/*
 * Hosts the app's tabs as ViewPager2 pages that change only through the bottom navigation bar and
 * selectTab, since swiping is off. Links enter through openUrl. Those matching allowedUrlPattern
 * go to a browser or a WebViewActivity. The rest are resolved by the API into a Destination, which
 * ContentExporter runs on a tab's page fragment. Pages are found by the "f" + position tags
 * ViewPager2 gives them, and menu item indexes are treated as pager positions, so the menu order,
 * Tab.position and pager order must agree. Back presses go through a chain: a visible fragment's
 * child back stack, BackPressHandler views, the current page, then the dispatcher.
 */
package com.valnoro.polabox.ui.activity

import abtest.AbTest
import app.wrapper.ObjectDelegate
import abtest.AbVariant
import account.AccountFragment
import actions.CopyPromoCodeAction
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import api.fentezo.models.ApiDestination
import auth.AuthManagerHolder
import auth.AuthManagerImpl
import com.batch.android.Batch
import com.batch.android.UserAction
import com.lanbedor.fentezo.router.Destination
import com.lanbedor.fentezo.router.DestinationType
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.review.ReviewManagerFactory
import com.valnoro.polabox.R
import com.valnoro.polabox.home.web.WebViewActivity
import com.valnoro.polabox.login.LoginActivity
import app.draft.DraftFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.navigation.ActivityRouter
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import logging.Logger
import app.article.ArticlePagerAdapter
import app.article.ArticleViewModel
import app.article.LocalizedLinkResolver
import app.article.PageChangeListenerHub
import app.lambda.ContentExporter
import app.api3.SessionRepository
import app.fentezo.FentezoFragment
import product.ProductNavigator
import auth.Companion2
import router.AppRouter
import router.FragmentRouter
import router.fromApiDestination
import signin.GoogleSignInHolder
import tabs.Tab
import theme.getColorFromAttr
import analytics2.Tracker
import viewutils.descendants
import app.ui.compose4.setKeyboardVisible
import web.UrlOpener
import app.sponsoring.ui.SponsoringHost

class MainActivity : AppCompatActivity(), ProductNavigator, UrlOpener, AppRouter, Companion2, SponsoringHost {

    /**
     * Built through its Factory from the application. Product and count loads run in its
     * viewModelScope, so a rotation does not cancel them the way lifecycleScope work would be
     * cancelled.
     */
    val viewModel: ArticleViewModel by viewModels { ArticleViewModel.Factory(application) }
    /**
     * The one holder attachMessenger hands out; each call replaces its messageSender, so the last
     * caller's delegate wins.
     */
    private val sessionHolder = GoogleSignInHolder()

    /**
     * These lateinit views are assigned in onCreate; reading one before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bottomNavigationView: BottomNavigationView
    private lateinit var mainActivityLayout: RelativeLayout
    lateinit var progressBar: ProgressBar
    lateinit var viewPager: ViewPager2
    private lateinit var adapter: ArticlePagerAdapter
    /**
     * Registered on the pager in onCreate and unregistered in onDestroy, so the pager never keeps
     * a hub from a destroyed activity.
     */
    private lateinit var onPageChangeCallback: PageChangeListenerHub

    /** The pages' own back arrows go through the dispatcher: they take the steps of [onBackPressed]. */
    private val backCallback = object : OnBackPressedCallback(true) {
        // onBackPressed turns this callback off around its call to super, since super hands the
        // press back to the dispatcher and would otherwise land here again without end.
        override fun handleOnBackPressed() = onBackPressed()
    }

    override fun attachMessenger(googleSignInMessageSender: ObjectDelegate): GoogleSignInHolder {
        sessionHolder.messageSender = googleSignInMessageSender
        return sessionHolder
    }

    // region companion object

    companion object {
        // Links matching this pattern are opened in a browser instead of in-app navigation.
        @JvmField
        val allowedUrlPattern = Regex("^blog$|^blog/.*$|^users/password/edit.*$|^players/.*$|^upload-photos.*$")
    }

    /**
     * Resolves the link on the server, drops "home" destinations, then waits for the right tab's
     * page and lets it navigate. Any API failure is logged and the link is silently ignored.
     */
    internal suspend fun navigateToLink(link: String, fromAppLink: Boolean) {
        val nextPage: ApiDestination = try {
            SessionRepository.getApiService()
                .miscApi.resolveLink(link)
        } catch (ex: Exception) {
            // Wrapping keeps the link in the message and the API failure as the cause for the log.
            val err = Exception("Failed to retrieve navigation link from : $link", ex)
            Logger.error("MainActivity", "Failed to retrieve navigation link from : $link", err)
            return
        }
        val destination = Destination.fromApiDestination(nextPage)

        // The check is on dest, not type, so a home destination never reaches a tab's page stack.
        if ("home" == destination.dest) {
            return
        }

        // ViewPager2 tags its page fragments "f" + position.
        val tabPosition = if (fromAppLink) 1 else 0
        // Suspends until that page's view exists; a page that is not a FragmentRouter ends the
        // navigation without a message.
        val taggedFragment = tabFragment("f$tabPosition") as? FragmentRouter
            ?: return
        // No price is given, so an add-to-cart destination reached this way loads the product
        // rather than a gift card.
        ContentExporter(taggedFragment, this)
            .navigate(destination, null)
    }

    /**
     * The tab's fragment once its view, and so the tab's own first page, is made: a link given at
     * launch may resolve before the pager has made the tab. The navigation goes on after the pager's layout
     * that made the tab: a tab selected during that layout is dropped.
     */
    private suspend fun tabFragment(tag: String): Fragment =
        supportFragmentManager.findFragmentByTag(tag)?.takeIf { it.view != null }
            ?: suspendCancellableCoroutine { continuation ->
                supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                    // Registered non-recursively, so only fragments directly under
                    // supportFragmentManager are seen, which is where ViewPager2 puts its pages.
                    override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                        // Views of other fragments are skipped and the callback stays registered
                        // until the wanted tag appears.
                        if (f.tag != tag) return
                        // Unregistering first means a later recreation of the same page's view
                        // cannot resume the continuation a second time.
                        fm.unregisterFragmentLifecycleCallbacks(this)
                        // The resume runs from the view's message queue on the main thread; a
                        // coroutine cancelled in the meantime ignores it.
                        viewPager.post { continuation.resume(f) }
                    }
                }, false)
            }

    /**
     * Looks up the item by id and gets back the same id; an id that is not in the menu makes
     * findItem return null and this line throw.
     */
    private fun updateBadge(count: Int, menuItemId: Int) {
        val itemId = bottomNavigationView.menu.findItem(menuItemId).itemId
        val badge = bottomNavigationView.getOrCreateBadge(itemId)
        // A count of 0 or less hides the badge, while the number is still stored; a count of 3
        // shows "3".
        badge.isVisible = count > 0
        badge.number = count
        // Colors come from theme attributes on every update, so they follow the activity's current
        // theme.
        badge.backgroundColor = getColorFromAttr(R.attr.background_bold_secondaryConstant)
        badge.badgeTextColor = getColorFromAttr(R.attr.background_kind_defaultConstant)
    }

    /**
     * Installed as the auth manager's logout hook. It runs in viewModelScope, so the refresh is
     * not tied to this activity's lifecycle.
     */
    private fun refreshArticleCountAfterLogout() {
        viewModel.viewModelScope.launch { viewModel.refreshArticleCount() }
    }
    // endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)
        // Bound to this activity's lifecycle, so the dispatcher removes the callback when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backCallback)
        adapter = ArticlePagerAdapter(supportFragmentManager, lifecycle)
        viewPager = findViewById(R.id.container)
        // With swiping off, the pager moves only through setCurrentItem in selectTab.
        viewPager.isUserInputEnabled = false
        viewPager.adapter = adapter

        bottomNavigationView = findViewById(R.id.tab_bar_view)
        mainActivityLayout = findViewById(R.id.main_activity_layout)
        progressBar = findViewById(R.id.progress_bar)

        val authManager = AuthManagerHolder.instance
        // With no manager held, logout does not refresh the article count. onDestroy clears the
        // hook only while it still points at this instance.
        if (authManager != null) {
            (authManager as AuthManagerImpl).onLogout = ::refreshArticleCountAfterLogout
        }

        bottomNavigationView.setOnItemSelectedListener { item: MenuItem ->
            val menu = bottomNavigationView.menu
            // Maps the tapped item to its index in the menu, then to the Tab with that position;
            // for example, the third item gives position 2.
            val position = (0 until menu.size()).first { menu.getItem(it).itemId == item.itemId }
            selectTab(Tab.values().first { it.position == position })
            // Returning true lets the bar show the tapped item as selected.
            true
        }
        // A null tint list keeps the icons' own colors.
        bottomNavigationView.itemIconTintList = null

        // Initialize and register the page change callback
        onPageChangeCallback = PageChangeListenerHub(this, 0)
        viewPager.registerOnPageChangeCallback(onPageChangeCallback)

        // region AB Tests

        val uri = intent.getParcelableExtra<Uri?>("com.valnoro.polabox.DEEP_LINK_URI")
        // Under VERSION_C the activity opens on the catalog, but only when no deep link came with
        // the launch intent.
        val openToCatalog = AbTest.currentVariant() == AbVariant.VERSION_C && uri == null
        if (openToCatalog) selectTab(Tab.CATALOG)
        // endregion

        // region Upgrade App
        if (intent.getBooleanExtra("upgrade_app", false)) {
            val title = getString(R.string.deprecated_alert_title)
            val description = getString(R.string.deprecated_alert_description)
            val updateAction = getString(R.string.update_alert_action)
            val noThanksAction: String? = getString(R.string.no_thanks_alert_action)
            val dialogBuilder = MaterialAlertDialogBuilder(this)
            dialogBuilder.setTitle(title)
            dialogBuilder.setMessage(description)
            // Sends the user to the store page for this app's package name.
            dialogBuilder.setPositiveButton(updateAction) { _, _ ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            }
            if (noThanksAction == null) {
                dialogBuilder.setCancelable(false)
            } else {
                dialogBuilder.setNegativeButton(noThanksAction, null)
            }
            dialogBuilder.show()
        }
        // endregion

        viewModel.events
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { event -> event.handle(this) }
            .launchIn(lifecycleScope)

        // Like events, badges are collected only while the activity is at least STARTED;
        // flowWithLifecycle stops collecting on stop and starts again on the next start.
        viewModel.badges
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { badge -> updateBadge(badge.count, badge.menuItemId) }
            .launchIn(lifecycleScope)

        // Item 1 is hidden under VERSION_B; openDefaultTab sends that variant to HOME instead of
        // CATALOG.
        bottomNavigationView.menu.getItem(1).isVisible = AbTest.currentVariant() != AbVariant.VERSION_B

        // Uri.parse(null) throws a NullPointerException, so openUrl falls back to the launch
        // intent's deep link, or does nothing when there is none.
        openUrl(null, false)
    }

    override fun onDestroy() {
        viewPager.unregisterOnPageChangeCallback(onPageChangeCallback)
        val authManager = AuthManagerHolder.instance as? AuthManagerImpl
        // Bound references are equal only for the same receiver, so a hook already replaced by a
        // newer MainActivity stays in place.
        if (authManager != null && authManager.onLogout == ::refreshArticleCountAfterLogout) {
            authManager.onLogout = {}
        }
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        if (intent != null) {
            val extras = intent.extras
            if (extras != null) {
                // Pops tab 1's child back stack until the entry named by pageUrl is on top, or
                // until every entry has been popped.
                if (extras.getBoolean("pop_to_last_visited_product_page")) {
                    val fragment = supportFragmentManager.findFragmentByTag("f1")
                    if (fragment !is FragmentRouter) {
                        return
                    }
                    val fentezoFragment = fragment as FentezoFragment
                    // popBackStack is asynchronous, so the count does not change inside the loop
                    // and the offset i walks down the stack. With [a, b, c] and pageUrl b, c is
                    // checked and popped, then b is found and the loop stops.
                    val backStackEntryCount = fentezoFragment.childFragmentManager.backStackEntryCount
                    if (1 <= backStackEntryCount) {
                        var i = 1
                        while (true) {
                            val current =
                                fentezoFragment.childFragmentManager.getBackStackEntryAt(
                                    fentezoFragment.childFragmentManager.backStackEntryCount - i
                                ).name
                            val expected = fentezoFragment.pageUrl
                            if (current == expected) {
                                break
                            } else {
                                fentezoFragment.childFragmentManager.popBackStack()
                                if (i == backStackEntryCount) {
                                    return
                                }
                                i += 1
                            }
                        }
                    }
                    // An intent with this flag returns here, so its snackbar, tab and deep link
                    // extras are not used.
                    return
                }
            }
        }
        val message =
            intent?.extras?.getString("snackbar_message")
        if (message != null) {
            // Anchored to the bottom bar so the snackbar shows above it, not over it.
            Snackbar.make(viewPager, message, Snackbar.LENGTH_SHORT)
                .setAnchorView(bottomNavigationView)
                .show()
        }

        // getInt returns 0 for a missing key, so extras without "selected_tab" select HOME; an
        // intent with no extras gives null and keeps the tab.
        val tabPosition = intent?.extras?.getInt("selected_tab")
        when (tabPosition) {
            0 -> selectTab(Tab.HOME)
            1 -> selectTab(Tab.CATALOG)
            2 -> selectTab(Tab.DRAFT)
            3 -> openMyAccount()
        }

        val deepLink = intent?.getParcelableExtra<Uri?>("com.valnoro.polabox.DEEP_LINK_URI")
        if (deepLink != null) {
            // The link is run on tab 0, since fromAppLink is false.
            openUrl(deepLink.toString(), false)
        }
    }

    override fun onStart() {
        // Messages are let through while the activity is started; a message held back during
        // do-not-disturb is shown now. onStop turns the quiet mode back on.
        Batch.Messaging.setDoNotDisturbEnabled(false)
        val current = baseContext
        Batch.Messaging.popPendingMessage()
            ?.let { m ->
                Batch.Messaging.show(current, m)
            }
        // The action is registered again on every start.
        Batch.Actions.register(UserAction("copy_promo_code", CopyPromoCodeAction(6)))
        super.onStart()
    }

    override fun onStop() {
        Batch.Messaging.setDoNotDisturbEnabled(true)
        super.onStop()
    }

    override fun onResume() {
        super.onResume()

        val bottomNavMenu = bottomNavigationView.menu
        for (i in 0 until bottomNavMenu.size()) {
            bottomNavMenu.getItem(i).isChecked = false
        }
        // The pager position is used as the menu index, so currentItem 2 checks the third item.
        bottomNavMenu.getItem(viewPager.currentItem).isChecked = true

        Tracker.trackScreenViewed("home")

        // The count is refreshed on every resume, including on returns from other screens.
        viewModel.viewModelScope.launch { viewModel.refreshArticleCount() }
    }

    override fun onBackPressed() {
        // Dismiss keyboard
        setKeyboardVisible(viewPager, false)

        // First, check for visible fragments in a child back stack.
        for (fragment in supportFragmentManager.fragments) {
            // The first visible fragment, in supportFragmentManager order, that has child entries
            // pops exactly one of them and the press ends there.
            if (fragment.isVisible) {
                val childFragmentManager = fragment.childFragmentManager
                if (childFragmentManager.backStackEntryCount != 0) {
                    childFragmentManager.popBackStack()
                    return
                }
            }
        }

        // Check if any view in the main layout wants to handle the back press.
        val viewsInLayout = ArrayList<View>()
        // Views under the pager are asked before those under the main layout, and the first
        // BackPressHandler that returns true takes the press.
        viewsInLayout.addAll(viewPager.descendants())
        viewsInLayout.addAll(mainActivityLayout.descendants())
        for (view in viewsInLayout) {
            if (view is BackPressHandler && view.handleBackPressed()) {
                return
            }
        }

        // Finally, check the current fragment to see if it wants to handle the back press.
        val currentFragmentTag = "f${viewPager.currentItem}"
        val currentFragment = supportFragmentManager.findFragmentByTag(currentFragmentTag)
        if (currentFragment is BackPressHandler && currentFragment.handleBackPressed()) {
            return
        }

        // The dispatcher's other callbacks, else its fallback (which finishes), without this one.
        backCallback.isEnabled = false
        super.onBackPressed()
        // Turned back on so the next press comes here first again.
        backCallback.isEnabled = true
    }

    /// region Menu
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        return when (id) {
            // The Up button runs the same back chain as a back press.
            android.R.id.home ->
                // Handles the "Up" button to mimic the back button.
                true.also { onBackPressed() }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 20 returning RESULT_OK switches to HOME; other results leave the tab as it
        // is.
        if (requestCode == 20 && resultCode == Activity.RESULT_OK) {
            selectTab(Tab.HOME)
        }
    }

    override fun productRequest(productTag: String) {
        // The pager is hidden and the spinner shown before the load starts. requestProduct also
        // passes num and this activity to loadProduct.
        showLoading()
        viewModel.viewModelScope.launch { viewModel.loadProduct(productTag) }
    }

    override fun requestProduct(productTag: String, num: Int?) {
        showLoading()
        viewModel.viewModelScope.launch { viewModel.loadProduct(productTag, num, this@MainActivity) }
    }

    override fun openUrl(url: String?, fromAppLink: Boolean) {
        val uri = try {
            Uri.parse(url)
        } catch (e: Exception) {
            // Fallback to the deep link URI from the intent if parsing fails.
            intent.getParcelableExtra<Uri>("com.valnoro.polabox.DEEP_LINK_URI") ?: return
        }

        // The resolved string decides the route and feeds in-app navigation, while a browser or
        // WebView gets the unresolved uri.
        val resolvedUrl = LocalizedLinkResolver.resolve(uri.toString())

        // Decide whether to open in an external browser or an in-app WebView.
        if (allowedUrlPattern.matches(resolvedUrl)) {
            // A selector for the default browser app with the link as its data; resolveActivity
            // returns null when no browser is installed, and the link then opens in
            // WebViewActivity.
            val browserIntent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER)
            browserIntent.data = uri

            if (browserIntent.resolveActivity(packageManager) != null) {
                startActivity(browserIntent)
            } else {
                val webViewIntent = Intent(this, WebViewActivity::class.java)
                webViewIntent.putExtra("webview_url", uri.toString())
                startActivity(webViewIntent)
            }
        } else {
            // Launched in lifecycleScope, so the navigation is dropped if the activity is
            // destroyed before the API answers.
            lifecycleScope.launch { navigateToLink(resolvedUrl, fromAppLink) }
        }
    }

    /** The destinations of a page that leave the tab's page stack. */
    override fun navigateTo(destination: Destination, price: Int?) {
        when (destination.type) {
            DestinationType.HOME -> selectTab(Tab.HOME)
            DestinationType.CATALOG -> selectTab(Tab.CATALOG)
            DestinationType.DRAFTS -> selectTab(Tab.DRAFT)
            // Without a price the dest is loaded as a product; with one, a gift card of that price
            // is added to the cart.
            DestinationType.ADD_TO_CART -> if (price == null) productRequest(destination.dest) else {
                showLoading()
                viewModel.viewModelScope.launch { viewModel.addGiftCard(price) }
            }
            // The price is passed on as the product's num.
            DestinationType.KUSTOM_CUSTOMIZATION -> requestProduct(destination.dest, price)
            DestinationType.CART -> ActivityRouter.openCartWithSnackbar(this, null)
            // All account-related destinations open the account tab at its current page.
            DestinationType.ACCOUNT, DestinationType.PROFILE, DestinationType.ORDERS, DestinationType.MEMORY_BOX,
            DestinationType.NEWSLETTER, DestinationType.SETTINGS, DestinationType.REFERRALS,
            DestinationType.PRIVACY_POLICY -> openMyAccount()
            else -> Logger.warn("MainActivity", "No screen for destination ${destination.type}: ${destination.dest}")
        }
    }

    /** The store's in-app review dialog, when the store offers one now. */
    fun showAppDialog() {
        // The request result is used only when it succeeds; launching the flow needs this activity
        // as its host.
        val reviewManager = ReviewManagerFactory.create(applicationContext ?: this)
        reviewManager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) reviewManager.launchReviewFlow(this, request.result)
        }
    }

    fun openMyAccount() = selectTab(Tab.MY_ACCOUNT)

    fun startAuthentication() {
        startActivity(Intent(this, LoginActivity::class.java))
    }

    fun openDefaultTab() {
        when {
            // Matches the hidden catalog item: VERSION_B defaults to HOME, every other variant to
            // CATALOG.
            AbTest.currentVariant() == AbVariant.VERSION_B -> selectTab(Tab.HOME)
            else -> selectTab(Tab.CATALOG)
        }
    }

    /**
     * Selecting the tab already shown clears its page stack back to its root; switching to another
     * tab keeps each tab's stack as it was.
     */
    fun selectTab(tab: Tab) {
        val oldTabPosition = viewPager.currentItem
        val newTabPosition = tab.position

        // Only pop back stack if we are re-selecting the same tab.
        if (newTabPosition == oldTabPosition) {
            // Find the active fragment for the selected tab to pop its back stack.
            val fragment: Fragment? = when (tab) {
                // HOME and CATALOG both host a FentezoFragment, so each is found by the tag
                // ViewPager2 gives its page ("f" + position).
                Tab.HOME -> supportFragmentManager.findFragmentByTag("f${tab.position}")
                Tab.CATALOG -> supportFragmentManager.findFragmentByTag("f${tab.position}")
                // DRAFT and MY_ACCOUNT are found by type, taking the first match in fragment
                // order.
                Tab.DRAFT -> supportFragmentManager.fragments.firstOrNull { it is DraftFragment }
                Tab.MY_ACCOUNT -> supportFragmentManager.fragments.firstOrNull { it is AccountFragment }
            }

            fragment?.let {
                val backStackCount = it.childFragmentManager.backStackEntryCount
                if (backStackCount > 0) {
                    // Pops are queued, not run at once, so one pop per entry is queued; with 3
                    // entries, 3 pops bring the tab back to its root page.
                    for (i in 1..backStackCount) {
                        it.childFragmentManager.popBackStack()
                    }
                }
            }
        }

        // Set the new tab position without smooth scrolling for instant switching.
        viewPager.setCurrentItem(newTabPosition, false)
    }
    /// endregion

    fun showLoading() {
        // Nothing here restores the pager's visibility; showLoading only swaps it for the spinner.
        viewPager.visibility = View.INVISIBLE
        progressBar.visibility = View.VISIBLE
    }
}

/*
 * Runs the shopping cart screen. It inflates the layout and connects the article list, toolbar,
 * checkout panel and login button to CartViewModel. It then turns the view model's streams into
 * view updates: price, promo, stock and panel state go straight into the checkout panel, while
 * one-shot channels trigger navigation, error dialogs and intent launches. A successful login and
 * every resume call viewModel.onUserLoggedIn, and resume then reports a screen view. Both back and
 * the toolbar's navigation icon go through closeCart.
 */
package com.lanbedor.cart

import alerts.MessageDialog
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import cartfeature.CartArticlesAdapter
import cartfeature.CartDialogState
import cartfeature.CartViewModel
import cartfeature.CartViewModelFactory
import cartfeature.R
import com.lanbedor.cart.item.CartAdapterItem
import databinding.ActivityCartBinding
import dialogs.ArticleEditDialog
import dialogs.PromoCodeDialog
import flows.collectIn
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import navigation.appNavigator
import navigation.appRouter
import session.SessionManager
import toasts.ToastHelper
import tracking.ScreenTracker

public class CartActivity : AppCompatActivity() {

    /**
     * Created lazily and shared between the RecyclerView and the adapter's drag callbacks, which
     * turn list scrolling off while an article is dragged and back on when the drag stops.
     */
    private val layoutManagerDelegate by lazy { ScrollControllableLinearLayoutManager(this, RecyclerView.VERTICAL, false) }
    /**
     * The factory receives this activity and its router; the viewModels delegate builds the view
     * model on first access.
     */
    private val viewModel by viewModels<CartViewModel> {
        CartViewModelFactory(this, appRouter(this))
    }
    private lateinit var articlesAdapter: CartArticlesAdapter
    private lateinit var binding: ActivityCartBinding

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity reaches STARTED; non-OK results are ignored in onLoginResult.
     */
    private val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onLoginResult(it) }

    /**
     * The default back handling runs first, then closeCart opens the main screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        closeCart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The adapter is built before inflation because it only holds callbacks, but the bound
        // reference viewModel::onPromoBarSwiped resolves the view model here, so it is created
        // during onCreate.
        articlesAdapter = CartArticlesAdapter(
            onEmptyStateButtonClicked = ::goToMainActivity,
            goToHomeShop = ::goToMainActivity,
            onEdit = ::onArticleLayoutClicked,
            onPromoDismissed = viewModel::onPromoBarSwiped,
            onDragStarted = { layoutManagerDelegate.setScrollable(false) },
            onDragStopped = { layoutManagerDelegate.setScrollable(true) },
        )

        binding = ActivityCartBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.articles.apply {
            adapter = articlesAdapter
            layoutManager = layoutManagerDelegate
        }

        binding.toolbar.apply {
            title = getString(R.string.cart_toolbar_title)
            setNavigationOnClickListener(::onNavigationClicked)
        }

        binding.checkoutPanel.apply {
            setPromoLinkListener(::onPromoCodeClicked)
            setOnCheckoutCtaClickListener {
                // The view model gets startActivity as a callback, so it decides whether and what
                // to launch on checkout.
                viewModel.onCheckoutClicked(::startActivity)
            }
        }

        binding.btnLogin.setOnClickListener(::onLoginButtonClicked)

        // Collectors are attached before the login button state is set, and the button state is
        // read only here and after a successful login.
        observeScreenChanges()
        updateLoginButtonVisibility()
    }

    override fun onResume() {
        super.onResume()
        // Launched on every resume, so returning from login, draft or another screen refreshes the
        // user state before tracking. The cart payload is attached only when screenData returns
        // non-null.
        lifecycleScope.launch {
            viewModel.onUserLoggedIn()

            val cartData = viewModel.screenData()
            ScreenTracker.trackScreenViewed("cart") {
                if (cartData != null) {
                    put("cart", cartData)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Tracking runs between onStart and onStop; it is stopped before super.onStop.
        viewModel.getScreenTracker().start()
    }

    override fun onStop() {
        viewModel.getScreenTracker().stop()
        super.onStop()
    }

    private fun onNavigationClicked(view: View) {
        closeCart()
    }

    private fun onLoginButtonClicked(view: View) {
        loginLauncher.launch(appRouter(this).loginIntent())
    }

    private fun onPromoCodeClicked() {
        PromoCodeDialog().also { it.show(supportFragmentManager, it.tag) }
    }

    private fun observeScreenChanges() {
        viewModel.cartItems().collectIn(lifecycleScope, ::updateCartList)
        viewModel.shippingPrice().collectIn(lifecycleScope) { binding.checkoutPanel.setShippingPrice(it) }
        viewModel.totalPrice().collectIn(lifecycleScope) { binding.checkoutPanel.setTotalPrice(it) }
        viewModel.promoCode().collectIn(lifecycleScope, ::displayPromoCode)
        viewModel.discountedPrice().collectIn(lifecycleScope, ::displayDiscountedPrice)
        viewModel.outOfStock().collectIn(lifecycleScope) { binding.checkoutPanel.setOutOfStockWarningVisibility(it) }
        viewModel.checkoutPanelVisible().collectIn(lifecycleScope) { binding.checkoutPanel.isVisible = it }
        viewModel.checkoutCtaEnabled().collectIn(lifecycleScope) { binding.checkoutPanel.setCheckoutCtaState(it) }
        // These four sources are channels, and receiveAsFlow hands each event to just one
        // collector, so a navigation, dialog or launch is not replayed.
        viewModel.showDraftEvents().receiveAsFlow().collectIn(lifecycleScope) { navigateToDraft() }
        viewModel.goToMainEvents().receiveAsFlow().collectIn(lifecycleScope) { goToMainActivity() }
        viewModel.checkoutResults().receiveAsFlow().collectIn(lifecycleScope) { showErrorDialog(it) }
        viewModel.intentEvents().receiveAsFlow().collectIn(lifecycleScope) { launchIntent(it.intent) }
    }

    private fun closeCart() {
        goToMainActivity()
        finish()
    }

    private fun goToMainActivity() {
        appNavigator(this).goToMain(this)
    }

    private fun onArticleLayoutClicked(item: CartAdapterItem.ArticleAdapterItem) {
        ArticleEditDialog().also { dialog ->
            dialog.arguments = bundleOf("article_id" to item.id)
            dialog.show(supportFragmentManager, dialog.tag)
        }
    }

    private fun navigateToDraft() {
        // Opens the draft screen with SHOW_DRAFT set to true, then finishes so the cart is not
        // left behind it.
        val intent = appRouter(this).draftIntent().apply {
            putExtras(
                bundleOf(
                    "SHOW_DRAFT" to true,
                )
            )
        }
        startActivity(intent)
        finish()
    }

    private fun showErrorDialog(state: CartDialogState) {
        MessageDialog(this)
            .title(state.title)
            .message(state.message)
            .button(state.buttonText)
            .show()
    }

    private fun launchIntent(intent: Intent?) {
        // A null intent from the view model means the product cannot be edited, so a toast is
        // shown instead.
        intent?.let(::startActivity) ?: ToastHelper.showToast(R.string.product_uneditable)
    }

    private fun updateLoginButtonVisibility() {
        // The login button is visible only while no session is logged in.
        binding.btnLogin.isVisible = !SessionManager.isLoggedIn
    }

    private fun updateCartList(list: List<CartAdapterItem>) {
        // The loader is hidden in the commit callback, after the adapter has applied the list, so
        // it stays up until the first items are shown.
        articlesAdapter.submitList(list) {
            binding.loader.isGone = true
        }
    }

    private fun displayDiscountedPrice(value: String?) {
        binding.checkoutPanel.setPromoPriceApplied(value)
    }

    private fun displayPromoCode(value: String?) {
        binding.checkoutPanel.setPromoCode(value)
    }

    private fun onLoginResult(result: ActivityResult) {
        // Only RESULT_OK refreshes the button and re-runs onUserLoggedIn; a cancelled login leaves
        // the screen as it was.
        if (result.resultCode == Activity.RESULT_OK) {
            updateLoginButtonVisibility()
            lifecycleScope.launch {
                viewModel.onUserLoggedIn()
            }
        }
    }

    public companion object {
        /**
         * Explicit intent with no extras; the cart loads its own data through the view model.
         */
        public fun createIntent(context: Context): Intent {
            return Intent(context, CartActivity::class.java)
        }
    }
}

/*
 * Lets the user pick a gift card amount and puts it in the cart, either by adding a new cart
 * article or by updating an existing one. GiftCardState holds the amount, the printable flag and
 * the cart article id. It is restored from the saved bundle or seeded from the launch intent,
 * saved again in onSaveInstanceState, and read when the request is built. A price choice from
 * GiftCardView arrives in onPriceChosen. A printable card goes straight to addGiftCardToCart,
 * while any other card first needs an email, and without one a login prompt is shown whose
 * successful result repeats the check.
 */
package com.valnoro.polabox.customization.giftcard

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.lanbedor.api.v2.stateful.Session
import com.lanbedor.apis.lanbedor.reqs.CZGiftCard
import com.lanbedor.apis.lanbedor.resps_article.PKResArticleEdit
import com.lanbedor.crunchz.dialog.Dialog
import com.lanbedor.crunchz.toolbar.CzToolbar
import com.lanbedor.tracker.Tracker
import com.lanbedor.tracker.ecommerce.EcommerceTracker
import com.lanbedor.tracker.events.ProductViewedEvent
import com.valnoro.polabox.R
import com.valnoro.polabox.login.LoginActivity
import com.valnoro.polabox.shared.CartRefresher
import com.valnoro.polabox.shared.Price
import com.valnoro.polabox.shared.PriceDefaults
import com.valnoro.polabox.shared.ToolbarHelper
import com.valnoro.polabox.tracking.CartItemEvent
import com.valnoro.polabox.tracking.GiftCardProduct
import com.valnoro.polabox.tracking.ProductCartHelper
import com.valnoro.polabox.tracking.ScreenNameProvider
import kotlinx.coroutines.launch
import lib.core.api.ApiClient
import lib.core.api.TryUtils
import logging.Logger as KLog
import lib.core.request.RequestGuard

class GiftCardActivity : AppCompatActivity(), GiftCardView.OnGiftCardPriceListener {
    private lateinit var spinner: View
    private lateinit var giftCardView: GiftCardView

    /**
     * Starts with article id -1 and not selected, so until it is restored or loaded it leads to
     * adding a new cart article.
     */
    private var giftCardState = GiftCardState()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gift_card)

        bindViews()

        this.giftCardView.setOnUserChoosenPriceListener(this)

        // The let block returns Unit, which is non-null, so loadFromIntent runs only when the
        // bundle is missing or holds no state; a fresh launch thus gets amount 50 and the
        // printable price from the intent.
        savedInstanceState?.getParcelable<GiftCardState>(STATE_KEY)?.let {
            giftCardState = it
        } ?: giftCardState.loadFromIntent(intent, 50)

        // The printable option price may be null when the intent carried none.
        showGiftCardAmount(giftCardState.amount, giftCardState.printablePrice)

        trackPageView()
    }

    override fun onBackPressed() {
        // The view gets the first chance to consume back; only when it returns false does the
        // activity go back.
        if (giftCardView.handleBackPressed()) {
            return
        }

        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow is routed through onBackPressed so it passes the same view check.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(STATE_KEY, giftCardState)
    }

    private fun bindViews() {
        this.giftCardView = findViewById(R.id.gift_card)
        this.spinner = findViewById(R.id.gift_card_spinner)

        ToolbarHelper.setupToolbar(this, findViewById<CzToolbar>(R.id.gift_card_toolbar), R.string.gift_card, true)
    }

    private fun ensureEmailAddress() {
        // An email in the state takes precedence over the session's; null or empty from both means
        // the user must log in first.
        val email = giftCardState.email ?: Session.getUserState()?.email

        if (email.isNullOrEmpty()) {
            showLoginDialog()
        } else {
            // The request suspends, so it runs in the activity's lifecycle scope and is cancelled
            // if the activity is destroyed.
            lifecycleScope.launch {
                addGiftCardToCart(giftCardState.amount, giftCardState.printable)
            }
        }
    }

    private fun showLoginDialog() {
        // Only the primary button has an action: it opens the login screen for a result, which
        // onActivityResult answers with a fresh email check.
        val buttons = listOf(
            Dialog.Button(
                Dialog.ButtonType.PRIMARY,
                getString(R.string.login),
                onClick = { startActivityForResult(Intent(this@GiftCardActivity, LoginActivity::class.java), REQUEST_CHECK_LOGIN_BEFORE_ADD_PRODUCT) }
            ),
            Dialog.Button(
                Dialog.ButtonType.SECONDARY,
                getString(R.string.cta_cancel)
            )
        )

        val dialog = Dialog()
        dialog.setup(
            getString(R.string.will_ask_login_dialog_title),
            getString(R.string.will_ask_login_dialog_desc),
            buttons = buttons
        )
        dialog.show(supportFragmentManager, null)
    }

    private fun trackAddedToCart(result: PKResArticleEdit) {
        // The response total becomes one Price used by both tracking calls, each with quantity 1.
        val total = result.total
        val price = PriceDefaults.toPrice(total)

        val product = result.product

        ToolbarHelper.logCartItem(
            this,
            CartItemEvent(
                product.tag,
                product.name,
                price,
                1,
                null,
                GIFT_CARD_TAG
            )
        )

        val screenNameProvider = ScreenNameProvider(this)

        val productViewedEvent = ProductViewedEvent(
            product.tag,
            product.name,
            screenNameProvider.getScreenName(),
            price,
            1
        )

        EcommerceTracker.trackAddToCart(productViewedEvent)
    }

    private fun trackPageView() {
        // The page view reports the fixed gift card tag, name and default price, not any chosen
        // amount.
        val giftCard = GiftCardProduct(GIFT_CARD_TAG, GIFT_CARD_TAG, GIFT_CARD_NAME, PriceDefaults.defaultPrice())
        ProductCartHelper.trackProductView(this, giftCard)

        val screenNameProvider = ScreenNameProvider(this)

        val productViewedEvent = ProductViewedEvent(
            giftCard.tag,
            giftCard.name,
            screenNameProvider.getScreenName(),
            giftCard.price,
            1
        )

        // The block ends with this, so the builder it receives is also its result.
        Tracker.send {
            screen(SCREEN_NAME)
            event("item_viewed")
            track("product", productViewedEvent)
            this
        }
    }

    private fun showSpinner() {
        this.spinner.visibility = View.VISIBLE
    }

    private fun hideSpinner() {
        this.spinner.visibility = View.GONE
    }

    suspend fun addGiftCardToCart(price: Int, printable: Boolean) {
        showSpinner()

        // Any Exception from the request, the tracking or the refresh is logged and swallowed, so
        // RequestGuard.end and hideSpinner still run afterwards.
        RequestGuard.begin()

        try {
            // A freshly loaded state has article id -1, so the update branch needs both selected
            // and a positive id; otherwise a new article is added.
            val operationId = giftCardState.articleId
            // Printable cards are sent with their own tag; all others use GIFT_CARD_TAG.
            val operationTag = if (printable) "printable-gift" else GIFT_CARD_TAG

            val giftCard = CZGiftCard(price, operationTag)

            // Edits the existing cart article when there is one, otherwise adds a new one
            val response = if (giftCardState.selected && operationId > 0) {
                TryUtils.execute<PKResArticleEdit> {
                    ApiClient.getService().updateGiftCard(operationId, giftCard)
                }
            } else {
                TryUtils.execute<PKResArticleEdit> {
                    ApiClient.getService().addGiftCard(giftCard)
                }
            }

            // Tracking and the cart refresh run only when the request returned without throwing.
            trackAddedToCart(response)

            CartRefresher.refresh(this@GiftCardActivity)
        } catch (ex: Exception) {
            KLog.logException(ex)
        }

        RequestGuard.end()

        hideSpinner()
    }

    fun showGiftCardAmount(giftAmount: Int, printableOptionPrice: Price?) {
        giftCardView.setGiftAmount(giftAmount, printableOptionPrice)
    }

    override fun onPriceChosen(price: Price, printable: Boolean) {
        // The choice is stored first so that ensureEmailAddress, a login round trip or a
        // recreation of the activity all see it.
        giftCardState.apply {
            this.amount = price.toInt()
            this.printable = printable
        }

        // Printable cards skip the email check and are added at once.
        if (printable) {
            lifecycleScope.launch {
                addGiftCardToCart(giftCardState.amount, printable)
            }
        } else {
            ensureEmailAddress()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful return from the login request retries; other results and request codes
        // go to the superclass.
        if (requestCode == REQUEST_CHECK_LOGIN_BEFORE_ADD_PRODUCT && resultCode == RESULT_OK) {
            ensureEmailAddress()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        private const val REQUEST_CHECK_LOGIN_BEFORE_ADD_PRODUCT = 1231

        /**
         * Bundle key under which onSaveInstanceState writes the state and onCreate reads it back.
         */
        private const val STATE_KEY = "com.valnoro.polabox.GIFT_CARD_ARTICLE_STATE"

        private const val GIFT_CARD_TAG = "gift"
        private const val GIFT_CARD_NAME = "Gift card"

        private const val SCREEN_NAME = "checkout"
    }
}

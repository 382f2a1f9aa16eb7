/*
 * Shows the order confirmation screen for an order passed as JSON in the intent's "order" extra.
 * onCreate first bumps a stored order counter. It then parses the order, builds the list items
 * through OrderConfirmationPresenter and gives them to the adapter. Finally it asks for an in-app
 * review and starts loading the cart. When an address is picked, onAddressSelected parses the same
 * extra again, rebuilds the items with that address and submits it in the background. Both paths
 * share the presenter and adapter, so onCreate must have set the presenter before an address
 * arrives.
 */
package com.lanbedor.feature.payment.orderconfirmation

import android.content.Context
import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import activity.BaseActivity

import analytics2.Tracker

import app.checkout.AddressResultListener
import app.checkout.NextStepInfo
import app.resources5.NavigationTarget
import app.resources8.LayoutIds
import app.resources8.ViewIds
import app.session.ApiStateManager
import app.navigation.ActivityRouter
import app.ui.util2.setupActivityToolbar

import com.bumptech.glide.ColorTone
import com.lanbedor.feature.cart.model.Address
import com.google.android.material.appbar.AppBarLayout
import com.google.android.play.core.review.ReviewManagerFactory

import kotlinx.coroutines.launch

import lifecycle.ComposeHelpers
import lifecycle.getCartInteractor
import lifecycle.getKustomProvider
import lifecycle.JsonUtils

import orderconfirmation.loadCartCoroutine
import orderconfirmation.OrderInfo
import orderconfirmation.SpacingItemDecoration
import orderconfirmation.submitShippingAddressCoroutine
import orderconfirmation.adapter.OrderConfirmationAdapter
import presentation.OrderConfirmationPresenter

class OrderConfirmationActivity : BaseActivity(), AddressResultListener {

    lateinit var orderConfirmationPresenter: OrderConfirmationPresenter
    /**
     * Created with the activity so onCreate and onAddressSelected fill the same item list.
     */
    val adapter = OrderConfirmationAdapter(::newsletterOptIn, ::openAddressBottomSheet)

    private fun newsletterOptIn() {
    }

    private fun openAddressBottomSheet(address: Address, orderNumber: String, deliveryDate: String) {
    }

    /**
     * After the default back handling, opens the home tab and finishes this screen so it is not
     * left on the stack.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        ActivityRouter.openMainTab(this, NavigationTarget.HOME)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComposeHelpers.getCartInteractor(this)

        // The order counter is only incremented once it has been initialised (-1 means not tracked)
        val globalPreferences = getSharedPreferences(
            "com.valnoro.polabox.home.account.questions.STATS_PREFERENCES_NAME",
            Context.MODE_PRIVATE
        )
        // With 3 stored this writes 4; with nothing stored the default -1 turns into null and
        // nothing is written.
        val counter = globalPreferences.getInt("com.valnoro.polabox.home.account.questions.STATS_ORDER_TIMES", -1)
            .takeIf { it != -1 }?.plus(1)
        counter?.let {
            globalPreferences.edit().putInt("com.valnoro.polabox.home.account.questions.STATS_ORDER_TIMES", it)
                .apply()
        }

        // Without an "order" extra or a parsable order, onCreate stops here: no content is set and
        // the presenter stays uninitialised.
        val jsonOrderState = intent.extras?.getString("order") ?: return
        val orderState = JsonUtils.fromJson(NextStepInfo::class.java, jsonOrderState) ?: return

        val subscribedToNewsletter = ApiStateManager.session?.user?.newsletterOptIn ?: false

        // The presenter gets true when the user is not subscribed, and also when there is no
        // session or user.
        orderConfirmationPresenter = OrderConfirmationPresenter(!subscribedToNewsletter)

        val layout = layoutInflater.inflate(LayoutIds.activity_order_confirmation, null, false)

        // Returns Nothing, so each lookup below is non-null after its elvis, and a missing view
        // fails with its resource name.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + layout.resources.getResourceName(id))

        // The app bar is only checked to be present; all three lookups run before setContentView,
        // so a missing view fails before any content is shown.
        ColorTone.findChildViewById(layout, ViewIds.app_bar_layout) as AppBarLayout? ?: missingView(ViewIds.app_bar_layout)
        val recyclerView = ColorTone.findChildViewById(layout, ViewIds.recycler_view) as RecyclerView?
            ?: missingView(ViewIds.recycler_view)
        val toolbar = ColorTone.findChildViewById(layout, ViewIds.toolbar) as Toolbar? ?: missingView(ViewIds.toolbar)
        setContentView(layout)

        setupActivityToolbar(toolbar)

        toolbar.setNavigationOnClickListener { onBackPressed() }

        recyclerView.addItemDecoration(SpacingItemDecoration())

        val orderItems = orderConfirmationPresenter.buildOrderItems(orderState.orderSummary)

        adapter.items.clear()
        adapter.items.addAll(orderItems)
        adapter.notifyDataSetChanged()

        recyclerView.adapter = adapter

        val reviewManager = ReviewManagerFactory.create(applicationContext ?: this)
        // The review dialog is launched only when the request succeeds with a ReviewInfo; a failed
        // request (no Play Store) has no result to read.
        reviewManager.requestReviewFlow().addOnCompleteListener { request ->
            val manager = reviewManager
            val reviewInfo = request.takeIf { it.isSuccessful }?.result ?: return@addOnCompleteListener
            manager.launchReviewFlow(this, reviewInfo)
        }

        // Runs in lifecycleScope, so the cart load is cancelled if the activity is destroyed.
        lifecycleScope.launch {
            loadCartCoroutine()
        }
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, not only on first display.
        Tracker.trackScreenViewed("checkout_order_completed")
    }

    override fun onAddressSelected(address: Address?, deliveryDate: String?) {
        // A null address throws IllegalArgumentException, as does a null email on it below.
        val safeAddress = requireNotNull(address)

        val orderJson = requireNotNull(intent.getStringExtra("order")) { "order" }
        // The order is parsed again from the intent rather than kept from onCreate; a failed parse
        // throws here.
        val orderInfo = JsonUtils.fromJson(NextStepInfo::class.java, orderJson)!!
            .orderSummary

        val orderItems = orderConfirmationPresenter
            .buildOrderItems(
                OrderInfo(
                    requireNotNull(safeAddress.email),
                    orderInfo.deliveryDates,
                    orderInfo.number,
                    safeAddress,
                    orderInfo.addressCorrectionDeadlineTime
                )
            )

        adapter.items.clear()
        adapter.items.addAll(orderItems)
        adapter.notifyDataSetChanged()

        // Items are refreshed before the address is submitted; deliveryDate is passed on even when
        // null.
        lifecycleScope.launch {
            submitShippingAddressCoroutine(safeAddress, deliveryDate)
        }
    }
}

/*
 * Runs the checkout flow inside one fragment container. A PaymentPresenterImpl, built from a
 * PaymentState, drives the flow by calling the show methods here; each of them replaces the
 * container's fragment with slide animations and a back-stack entry. The state comes from an
 * intent extra on first creation, or from the saved bundle after recreation, and the presenter
 * writes it back when the activity saves its state. New intents, permission results and activity
 * results are passed on to the fragment currently in the container. Back presses can be blocked,
 * are first offered to fragments that handle them, and otherwise pop the back stack.
 */
package com.valnoro.polabox.payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.lanbedor.error.exception.InternalException
import com.valnoro.polabox.R
import com.valnoro.polabox.data.local.article.draft.ArticleDraftHelper
import com.valnoro.polabox.datamodel.controllers.ArticleContent
import com.valnoro.polabox.datamodel.entity.payment.Address
import com.valnoro.polabox.datamodel.entity.payment.CZCart
import com.valnoro.polabox.login.LoginActivity
import com.valnoro.polabox.login.LoginBaseActivity
import com.valnoro.polabox.navigation.ProductCartHelper
import com.valnoro.polabox.payment.address.AddressFragment
import com.valnoro.polabox.payment.address.AddressKey
import com.valnoro.polabox.payment.address.AddressResult
import com.valnoro.polabox.payment.address.AddressValidator
import com.valnoro.polabox.payment.address.home.AddressHomeCallbacks
import com.valnoro.polabox.payment.address.home.AddressHomeListener
import com.valnoro.polabox.payment.cart.CartActionListener
import com.valnoro.polabox.payment.cart.CartFragment
import com.valnoro.polabox.payment.cart.CartListener
import com.valnoro.polabox.payment.cart.CartShipping
import com.valnoro.polabox.payment.cart.CartUiState
import com.valnoro.polabox.payment.cart.CartViewState
import com.valnoro.polabox.payment.payment.PaymentMethodListener
import com.valnoro.polabox.payment.payment.form.PaymentMethodFragment
import com.valnoro.polabox.payment.payment.methods.PaymentMethod
import com.valnoro.polabox.payment.recap.PaidOrder
import com.valnoro.polabox.payment.recap.RecapFragment
import com.valnoro.polabox.payment.recap.RecapListener
import com.valnoro.polabox.payment.shipping.ShippingListener
import com.valnoro.polabox.payment.shipping.ShippingMethod
import com.valnoro.polabox.payment.shipping.ShippingMethodsFragment
import com.valnoro.polabox.payment.thanks.ThanksFragment
import com.valnoro.polabox.shared.ViewChildren
import com.valnoro.polabox.ui.activity.BackPressHandler
import com.valnoro.polabox.ui.activity.MainActivity
import com.valnoro.polabox.ui.activity.NextAction
import com.valnoro.polabox.utils.enums.Country
import core.utils.android.extensions.ActivityChecks
import core.utils.android.extensions.FragmentAnimations
import core.utils.errors.ExceptionReporter
import core.utils.loading.LoadingState
import core.utils.logging.Logger

class PaymentActivity : LoginBaseActivity(),
        PaymentNavigator,
        PaymentRouter,
        CartListener,
        CartActionListener,
        AddressHomeListener,
        ShippingListener,
        PaymentMethodListener,
        RecapListener,
        LoginNavigator,
        BackController,
        AddressHomeCallbacks {

    /**
     * Assigned in initPresenter, which onCreate runs before any flow method can read it;
     * showThanksPage later reads the cart's promo code from it.
     */
    private lateinit var paymentState: PaymentState

    /**
     * Stays null until initPresenter runs; currentPresenter and presenterState throw while it is
     * null.
     */
    private var presenter: PaymentPresenterImpl? = null

    /**
     * While true, onBackPressed returns at once, so neither the fragments nor the back stack see
     * the press; goBack is blocked the same way.
     */
    private var backBlocked = false

    override fun unblockBack() {
        backBlocked = false
    }

    override fun blockBack() {
        backBlocked = true
    }

    val fragments: List<Fragment>
        get() = supportFragmentManager.fragments

    override fun startIntent(intent: Intent) = this.startActivity(intent)

    override fun openLogin() {
        LoginActivity.start(this)
    }

    /**
     * LoadingState is stopped on every path because all exceptions are caught inside the try. An
     * InternalException that carries a userMessage goes to onFailure; one without it, or any other
     * exception, is only reported, and neither callback runs. An exception thrown by onSuccess
     * itself is caught and reported in the same way.
     */
    override suspend fun validateAddresses(shippingAddress: Address,
                                           billingAddress: Address,
                                           onSuccess: (AddressResult) -> Unit,
                                           onFailure: (String) -> Unit) {
        LoadingState.start()
        try {
            onSuccess(AddressValidator.validate(shippingAddress, billingAddress))
        } catch (e: InternalException) {
            e.userMessage?.let(onFailure)
                    ?: ExceptionReporter.report(e)
        } catch (e: Exception) {
            ExceptionReporter.report(e)
        }
        LoadingState.stop()
    }

    /**
     * Throws IllegalStateException when the presenter is null; paymentPresenter returns this same
     * instance.
     */
    override val currentPresenter: PaymentPresenterImpl
        get() = presenter ?: throw IllegalStateException("Presenter is not " +
                "initialized or has already been destroyed")

    override val paymentPresenter: PaymentPresenter
        get() = currentPresenter

    /**
     * Delegates to getState() and throws IllegalArgumentException while no presenter exists.
     */
    override val presenterState: PresenterState
        get() {
            return presenter?.getState() ?: throw IllegalArgumentException("Presenter is not " +
                    "initialized or has already been destroyed")
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        setContentView(R.layout.activity_cart)

        // Must run before start(), because start() is called on the presenter this creates.
        initPresenter(savedInstanceState)

        // After recreation the presenter is rebuilt from the saved state but not started again,
        // since the fragment manager restores the fragments that were shown.
        if (savedInstanceState == null) presenter?.start()
    }

    /**
     * On first launch the CartShipping extra may be absent and is passed on as null, with
     * newActivity set to true. On restore the saved PaymentState is required: requireNotNull
     * throws if it is missing, and the saved flag is read back. The activity is passed twice
     * because it fills two constructor roles.
     */
    private fun initPresenter(savedInstanceState: Bundle?) {
        val newActivity: Boolean
        if (savedInstanceState == null) {
            val shipping = intent.getParcelableExtra<CartShipping>("com.valnoro.polabox.CARTSHIPPING_INTENT_EXTRA")

            paymentState = PaymentState(shipping)
            newActivity = true
        } else {
            paymentState = requireNotNull(savedInstanceState.getParcelable<Parcelable>("payment.PAYMENT_BUNDLE_STATE")) as PaymentState
            newActivity = savedInstanceState.getBoolean("payment.NEW_ACTIVITY_STATE")
        }

        presenter = PaymentPresenterImpl(
                paymentState,
                newActivity,
                this,
                this,
                PaymentIntentParams(intent, savedInstanceState)
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only a container fragment that implements IntentAwareFragment receives the new intent;
        // any other fragment ignores it.
        withFragmentInContainer { (it as? IntentAwareFragment)?.handleNewIntent(this, intent) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Runs after super so that the presenter's entries are added to the same bundle that
        // initPresenter reads on recreation.
        presenter?.saveState(outState)
    }

    override fun showRecap(paymentState: PaymentState) {
        val addresses = paymentState.addresses
        // Logs 0 when the state holds no address array.
        Logger.debug(TAG, "Number of adresses saved in bundle: " + (addresses?.size ?: 0))
        showFragment(RecapFragment.newInstance(paymentState))
    }

    override fun showCart(cart: CZCart,
                          shippingMethods: Map<AddressKey, List<ShippingMethod>>,
                          cartState: CartViewState) {
        showFragment(CartFragment.newInstance(cart, shippingMethods, cartState))
    }

    /***
     * Open the cart
     * @param cart: The cart to open
     */
    override fun openCart(cart: CZCart) {
        ProductCartHelper.navigator.openCart(this, cart, true)
    }

    override fun showAddressSelection(addresses: Array<Address>, shippingMethods: Map<AddressKey, List<ShippingMethod>>?) {
        // A null shipping-method map becomes an empty map, so AddressFragment always receives a
        // map.
        showFragment(AddressFragment.newInstance(addresses, shippingMethods ?: emptyMap()))
    }

    override fun openPaymentMethodInfo(methodTag: String) {
        ProductCartHelper.navigator.openPaymentMethodInfo(this, methodTag)
    }

    override fun openHome() {
        ProductCartHelper.navigator.openHome(this)
    }

    override fun showShippingMethods(shippingMethods: List<ShippingMethod>, deliveryMethodType: AddressKey) {
        showFragment(ShippingMethodsFragment.newInstance(deliveryMethodType, shippingMethods))
    }

    override fun showPaymentMethod(czCart: CZCart, paymentMethod: PaymentMethod, country: Country) {
        // Only the cart's total amount and order number are passed on, not the whole cart.
        showFragment(PaymentMethodFragment.newInstance(paymentMethod, czCart.total.amount, country, czCart.orderNumber))
    }

    /**
     * Null when no fragment is registered under the cart tag, for example after the thanks page
     * has removed it.
     */
    override val cartState: CartUiState?
        get() = findCartFragment()?.currentState()

    override fun refreshCart() {
        findCartFragment()?.refresh()
    }

    override fun showOrderConfirmed(order: PaidOrder) {
        showThanksPage(order)
    }

    /**
     * Clears the saved article draft and content before showing the thanks page. The promo code
     * falls back to an empty string when the cart or its code is null. Every other fragment is
     * then removed in one transaction committed with state loss allowed; the filter keeps
     * thanksFragment even if its own replace has not been applied yet.
     */
    private fun showThanksPage(paidOrder: PaidOrder) {
        ArticleDraftHelper.removeDraft(this)
        ArticleContent.clear()
        val thanksFragment = ThanksFragment.newInstance(paidOrder,
                paymentState.cart?.promoCode ?: "")
        showFragment(thanksFragment)
        supportFragmentManager.fragments.filter { it != thanksFragment }.let {
            supportFragmentManager.beginTransaction().also { transaction ->
                it.forEach { transaction.remove(it) }
            }.commitAllowingStateLoss()
        }
    }

    /**
     * The three parameters are not used: this always starts MainActivity with
     * FLAG_ACTIVITY_CLEAR_TOP and finishes this activity.
     */
    override fun navigateToMain(cart: CartShipping?, nextActionExtra: NextAction, finishActivity: Boolean) {
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }

    /**
     * Does nothing when the container is empty.
     */
    private fun withFragmentInContainer(action: (Fragment) -> Unit) {
        val fragment = supportFragmentManager.findFragmentById(R.id.payment_activity_fragment_container) ?: return
        action(fragment)
    }

    /**
     * replace plus addToBackStack(null) lets a back press undo each step. For example, after
     * showCart and then showAddressSelection the entry count is 2, and one pop shows the cart
     * again.
     */
    private fun showFragment(fragment: Fragment) {
        supportFragmentManager
                .beginTransaction()
                .apply {
                    FragmentAnimations.setSlideAnimations(this,
                            resources,
                            R.array.anim_slide_both)
                    replace(R.id.payment_activity_fragment_container, fragment, tagFor(fragment))
                    addToBackStack(null)
                }
                .commit()
    }

    // Tag under which a fragment is added to the container
    private fun tagFor(fragment: Fragment): String? = when (fragment) {
        is CartFragment -> CART_FRAGMENT_TAG
        is RecapFragment -> "confirm_fragment"
        is ThanksFragment -> "thanks_fragment"
        else -> null
    }

    /**
     * Also returns null if the tagged fragment is not a CartFragment.
     */
    private fun findCartFragment(): CartFragment? =
            supportFragmentManager.findFragmentByTag(CART_FRAGMENT_TAG) as? CartFragment

    // override the default show dialog function to refuse leaking window
    override fun showDialog(dialog: DialogFragment, tag: String) {
        // When the activity is no longer alive, the dialog is dropped without being shown.
        if (ActivityChecks.isAlive(this)) dialog.show(supportFragmentManager, tag)
    }

    /**
     * Container children are disabled while the press is handled. They are re-enabled here only
     * when a fragment handles the press itself.
     */
    override fun onBackPressed() {
        if (backBlocked) {
            return
        }

        findViewById<View>(R.id.payment_activity_fragment_container)
                .let { ViewChildren.setEnabled(it, false) }

        // any stops at the first fragment whose handlesBackPress returns true, in the fragment
        // manager's list order, so later fragments are not asked.
        if (fragments.any {
                    it is BackPressHandler && it.handlesBackPress()
                }) {
            findViewById<View>(R.id.payment_activity_fragment_container)
                    .let { ViewChildren.setEnabled(it, true) }
            return
        }

        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the fragment in the container receives the result, not the other fragments that are
        // still attached.
        withFragmentInContainer { it.onRequestPermissionsResult(requestCode, permissions, grantResults) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A successful result for request code 1231 also notifies the presenter. Every result,
        // including that one, is still forwarded to the container fragment afterwards.
        if (requestCode == 1231 &&
                resultCode == Activity.RESULT_OK) {
            presenter?.onActivityResultReceived()
        }

        withFragmentInContainer { it.onActivityResult(requestCode, resultCode, data) }
    }

    /**
     * Goes through onBackPressed, so blockBack and fragment back handlers apply to it as well.
     */
    override fun goBack() {
        onBackPressed()
    }

    companion object {
        private const val TAG = "PaymentActivity"
        private const val CART_FRAGMENT_TAG = "cart_fragment"
    }
}

/*
 * Drives the checkout recap screen: it builds its views by hand into a CartBinding, draws the
 * cart, address, shipping and payment sections with Compose, and forwards user actions to
 * CheckoutViewModel. Three flows from the view model (events, effects and UI state) are collected
 * only while the view is at least started. Payment outcomes go to an EffectCollector, while
 * end-of-checkout events set the activity result and finish. Results from the login, payment and
 * pickup screens come back through activity result launchers, registered as fields during
 * construction. The address, shipping and payment callbacks write straight into the view model's
 * paymentState and uiState, then reload the cart.
 */
package app.checkout

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.address.AddressFlowListener
import app.payment.PaymentMethodCallBack
import app.binding.CartBinding
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.navigation.ActivityRouter
import lifecycle.JsonUtils
import lifecycle.getKustomProvider
import app.resources.R
import app.session.ApiStateManager
import com.bumptech.glide.ColorTone
import com.lanbedor.api.v2.stateful.SessionState
import com.lanbedor.feature.cart.model.Address
import com.lanbedor.feature.cart.model.Addresses
import com.lanbedor.feature.cart.model.Cart
import com.lanbedor.feature.payment.purchase.PaymentState
import com.lanbedor.feature.payment.methods.PaymentMethod
import com.lanbedor.feature.payment.shipping.ShippingMethod
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.valnoro.polabox.login.LoginActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class RecapFragment : Fragment(), AddressFlowListener, AddressResultListener, PaymentMethodCallBack {

  /**
   * This is set only in onCreateView after every required child is found, and cleared in
   * onDestroyView. Every use goes through ?., so a call made without a binding does nothing.
   */
  internal var binding: CartBinding? = null
  /**
   * Obtained from the view's context through getKustomProvider in onViewCreated; while it is null,
   * each navigator call below is skipped by ?.
   */
  private var navigator: ActivityRouter? = null
  /**
   * Receives the payment effects from eventFlow and everything from effectFlow; it is built with
   * the fragment, not the view, so one collector serves each view the fragment creates.
   */
  private val effects = EffectCollector(this)

  /**
   * Scoped to this fragment, so the factory below runs only when no CheckoutViewModel is stored
   * for it yet, and the model's state survives configuration changes.
   */
  internal val viewModel: CheckoutViewModel by viewModels(
      // Built from the arguments PaymentActivity gives the recap; the profile's e-mail is the shipping address's.
      factoryProducer = { viewModelFactory { initializer {
        // Both arguments are required: a missing "payment_state" or "cart" string, or JSON that
        // parses to null, throws NullPointerException the first time viewModel is read.
        val paymentState = JsonUtils.fromJson(PaymentState::class.java, requireArguments().getString("payment_state")!!)!!
        CheckoutViewModel(requireActivity().application, paymentState, JsonUtils.fromJson(Cart::class.java, requireArguments().getString("cart")!!)!!, paymentState.addresses?.shippingAddress?.email)
      } } }
  )

  /**
   * Only a successful login matters here; any other result code leaves the recap as it was.
   */
  private val loginLauncher = registerForActivityResult(
      ActivityResultContracts.StartActivityForResult()
  ) { result ->
    when (result.resultCode) {
      Activity.RESULT_OK -> {
        // Passes true to init so the view model loads again for the newly logged-in user.
        viewModel.init(true)
      }
    }
  }
  private val paymentLauncher = registerForActivityResult(
      ActivityResultContracts.StartActivityForResult()
  ) { result ->
    when (result.resultCode) {
      // The payment screen hands back the method it took: it becomes the current one and is paid.
      Activity.RESULT_OK -> {
        // If the extra is absent or does not parse, the current method stays as it was, yet the
        // continuation below still runs with it.
        result.data?.getStringExtra("payment_method")
            ?.let { JsonUtils.fromJson(PaymentMethod::class.java, it) }
            ?.let { selectPaymentMethod(it) }
        // Runs in the fragment's lifecycleScope, not the view's, so it is cancelled only when the
        // fragment itself is destroyed.
        lifecycleScope.launch { PaymentMethodContinuation(viewModel, requireActivity()).invoke() }
      }
      // Backing out of the payment screen unlocks payment in the view model and reports the
      // "payment" section as changed; the method chosen before launch stays selected.
      Activity.RESULT_CANCELED -> {
        viewModel.unlockPayment()
        viewModel.notifySectionChanged("payment")
      }
    }
  }

  /** The pickup search hands back the chosen point's shipping address and the billing address. */
  internal val pickupLauncher = registerForActivityResult(
      ActivityResultContracts.StartActivityForResult()
  ) { result ->
    val data = result.data
    // A cancelled search, a result without data, or one without a parseable shipping address is
    // ignored; a missing billing address is passed on as null.
    if (result.resultCode == Activity.RESULT_OK && data != null) {
      val shipping = data.getStringExtra("shipping_address")?.let { JsonUtils.fromJson(Address::class.java, it) }
      val billing = data.getStringExtra("billing_address")?.let { JsonUtils.fromJson(Address::class.java, it) }
      if (shipping != null) onPickupPointSelected(Addresses(shipping, billing))
    }
  }

  /**
   * Dropping the binding here stops the fragment from holding the destroyed view tree, since a
   * fragment on the back stack outlives its view.
   */
  override fun onDestroyView() {
    binding = null
    super.onDestroyView()
  }

  /** Handle view and components initializations and methods calls */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The toolbar's up arrow behaves like the system back action, so back callbacks registered on
    // the dispatcher apply to it as well.
    binding?.toolbar?.setNavigationOnClickListener {
      activity?.onBackPressedDispatcher?.onBackPressed()
    }
    navigator = view.context.getKustomProvider()
    // Each collection below runs only while the view is at least STARTED and is cancelled with the
    // view, so a recreated view starts collecting again from here.
    viewModel.eventFlow
        .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        .onEach { effect ->
          when (effect) {
            // A login change only toggles the login button; the rest of the screen follows
            // uiState.
            LoginStateChanged -> updateLoginButtonVisibility()
            is EndRequested -> {
              // EndRequested ends the checkout: the order id, validation flag, pay URL and the
              // pressed button go back to the calling activity with RESULT_OK before the navigator
              // finishes it.
              Intent().apply {
                putExtra(ORDER_ID, effect.postCheckout.orderId)
                putExtra(CHECKOUT_VALIDATED, effect.postCheckout.validated)
                putExtra(OUTCOME_PAY_URL, effect.postCheckout.payUrl)
                putExtra(OUTCOME_BUTTON_PRESSED, effect.button)
              }.let {
                activity?.setResult(Activity.RESULT_OK, it)
                navigator?.finish(requireActivity())
              }
            }

            // An alternative method chosen on the recap, or the stored card, has no card to enter: it is paid at once.
            is PaymentReady -> {
              // Reads the method stored in paymentState by selectPaymentMethod; with none chosen
              // the type is null and the payment screen is opened below.
              val type = viewModel.paymentState.currentPaymentMethod?.type
              if (type == PaymentMethod.Type.ALTERNATIVE || type == PaymentMethod.Type.ONE_CLICK) {
                lifecycleScope.launch { PaymentMethodContinuation(viewModel, requireActivity()).invoke() }
                return@onEach
              }
              // Any other method opens the payment screen for the event's address and the cart
              // total's forAnalytics value; the outcome returns to paymentLauncher.
              val paymentIntent = navigator?.payment(effect.address, effect.cartTotal.forAnalytics())
              paymentLauncher.launch(paymentIntent)
            }

            // Finishes without setting a result, so the caller gets whatever result was set
            // earlier, or RESULT_CANCELED if none was.
            ActivityFinished -> {
              activity?.apply {
                finish()
              }
            }

            // The payment's outcomes go to the effect collector: a failed step, the 3-D Secure page
            // in the web view container while the card payment runs, an alternative method's page.
            is ErrorMessage -> effects.collect(ErrorState(effect.message))
            is ShowWebView -> effects.collect(WebViewEffect(effect.webView))
            HideWebView -> effects.collect(HideWebViewEffect)
            is ExternalPayment -> effects.collect(OpenApmWebViewEffect(effect.url))
            // The paid order ends the checkout, validated, with its number; the order confirmation
            // takes its place.
            is PaymentSuccess -> {
              // The result is set but the activity is not finished, so the confirmation can be
              // shown; unlike EndRequested, no pay URL or button is returned.
              activity?.setResult(Activity.RESULT_OK, Intent()
                  .putExtra(ORDER_ID, effect.nextStepInfo.orderSummary.number)
                  .putExtra(CHECKOUT_VALIDATED, true))
              effects.collect(OrderConfirmedEffect(effect.nextStepInfo))
            }

            else -> Unit
          }
        }
        .launchIn(viewLifecycleOwner.lifecycleScope)
    // Effects emitted directly by the view model go to the same collector as the payment effects
    // above, under the same STARTED bound.
    viewModel.effectFlow
        .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        .onEach(effects::collect)
        .launchIn(viewLifecycleOwner.lifecycleScope)
    // The alternative method's page hands back the processor's return address: its web view goes
    // and the payment it authorized is completed for the cart's order.
    parentFragmentManager.setFragmentResultListener("onRedirectionUrl", viewLifecycleOwner) { _, result ->
      parentFragmentManager.popBackStack()
      // Launched in viewModelScope, so completing the redirect is not cancelled with the view; a
      // result without "url" or a cart without an order number throws here.
      viewModel.viewModelScope.launch(block = viewModel.processOutRedirectBlock(result.getString("url")!!, requireNotNull(viewModel.cart.orderNumber)))
    }
    // Only the gift checkbox, the order button's enabled state and its label are bound here; the
    // Compose bodies collect uiState on their own.
    viewModel.uiState
        .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        .onEach { state ->
          binding?.let {
            it.giftCheckbox.isChecked = state.recoveryEnabled
            it.cta.isEnabled = state.isOrderBtnEnabled
            // The label depends on the cart rather than on state, but it is refreshed with every
            // state emission.
            it.cta.setText(if (viewModel.cart.isFree()) R.string.recap_order_for_free else R.string.recap_order_now)
          }
        }
        .launchIn(viewLifecycleOwner.lifecycleScope)
    binding?.let { layout ->
      layout.cautionLink.setOnClickListener {
        viewModel.onCautionLinkClicked()
      }
      layout.cta.setOnClickListener {
        // The order button only asks the view model to create the shipping method; nothing comes
        // back to this listener.
        viewModel.createShippingMethod()
      }
      layout.login.setOnClickListener {
        launchLogin()
      }
      // A click listener, not a checked-change one, so setting isChecked from uiState above never
      // calls back into the view model.
      layout.giftCheckbox.setOnClickListener {
        viewModel.setGiftCheckbox(layout.giftCheckbox.isChecked)
      }
    }
    // Sets the initial visibility from the current session; later changes arrive as
    // LoginStateChanged events.
    updateLoginButtonVisibility()
    // Disposing with the view tree's lifecycle releases the composition when the fragment's view
    // is destroyed, not merely when it detaches from the window.
    binding?.let { layout ->
      layout.recapBody.setViewCompositionStrategy(
          ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
      )
      layout.recapBody.setContent {
        // items, totalPrice, addresses and userProfile are plain reads, not collected state; they
        // are read again only because collectAsState below recomposes this whole lambda when
        // uiState changes.
        RecapBody(
            items = viewModel.cart.articles,
            totalPrice = viewModel.uiState.value.priceAndQuantityState?.total,
            paymentState = viewModel.paymentState,
            addresses = viewModel.paymentState.addresses,
            userProfile = viewModel.uiState.value.emailSectionState,
            editProfileClickListener = { launchLogin() },
            pickupPointClickListener = { addresses: Addresses ->
              onPickupPointSelected(addresses)
            },
            // Collected, so the body is drawn again as the cart and addresses change.
            shippingState = viewModel.uiState.collectAsState().value.shippingSectionState,
            shippingAddressClickListener = viewModel::onShippingAddressClicked,
            shippingSpeedClickListener = viewModel::onShippingSpeedClicked,
            billingAddressClickListener = viewModel::onBillingAddressClicked,
            paymentSectionClickListener = viewModel::onPaymentMethodClicked,
            // Collected, so the body is drawn again as the payment method changes.
            paymentSection = viewModel.uiState.collectAsState().value.paymentSectionState,
            paymentClickListener = { intent: Intent,
                                     paymentMethod: PaymentMethod ->
              selectPaymentMethod(paymentMethod)
              paymentLauncher.launch(intent)
            }
        )
      }
    }
    // The payment block uses the same listeners as RecapBody's payment section: a chosen method is
    // stored first, then its intent is launched and answered through paymentLauncher.
    binding?.let {
      it.recapPayment.setViewCompositionStrategy(
          ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
      )
      it.recapPayment.setContent {
        Payment(
            items = viewModel.cart.articles,
            totalPrice = viewModel.uiState.value.priceAndQuantityState?.total,
            paymentState = viewModel.paymentState,
            addresses = viewModel.paymentState.addresses,
            paymentClickListener = { intent: Intent,
                                     paymentMethod: PaymentMethod ->
              selectPaymentMethod(paymentMethod)
              paymentLauncher.launch(intent)
            },
            billingAddressClickListener = viewModel::onBillingAddressClicked,
            paymentSectionClickListener = viewModel::onPaymentMethodClicked,
            paymentSection = viewModel.uiState.collectAsState().value.paymentSectionState,
        )
      }
    }
  }

  /**
   * Launch the login activity.
   */
  internal fun launchLogin() {
    // shouldLogin depends only on whether onViewCreated obtained a navigator, not on the session;
    // a successful login returns through loginLauncher.
    val shouldLogin = navigator != null
    loginLauncher.launch(
        if (shouldLogin) Intent(requireContext(), LoginActivity::class.java) else null
    )
  }

  /**
   * Writes the method straight into the shared paymentState, then recomputes the recap's payment
   * step and the submit button's enabled state before tracking the choice; PaymentReady later
   * reads this same field to decide whether to pay at once.
   */
  fun selectPaymentMethod(paymentMethod: PaymentMethod) {
    val model = viewModel
    model.paymentState.currentPaymentMethod = paymentMethod
    model.updateRecapPaymentStep()
    model.updateSubmitEnabled()
    viewModel.trackPaymentMethodSelected(paymentMethod)
  }

  /** A payment sheet's choice becomes the recap's payment method. */
  override fun onPaymentMethodChanged(paymentMethod: PaymentMethod) = selectPaymentMethod(paymentMethod)

  /**
   * Replaces both addresses, clears the missing pickup point flag, and takes the profile e-mail
   * from the pickup shipping address, empty if it has none, before reloading the cart and
   * reporting the "pickup_point" section.
   */
  private fun onPickupPointSelected(addresses: Addresses) {
    val model = viewModel
    model.paymentState.addresses = addresses
    // uiState.value is replaced whole by a copy, so the bound views and the Compose bodies see a
    // single new state with both changes together.
    model.uiState.value = model.uiState.value.copy(
        isPickupPointMissing = false,
        emailSectionState = model.uiState.value.emailSectionState.copy(
            emailUser = addresses.shippingAddress?.email.orEmpty()
        )
    )
    model.loadCart()
    viewModel.notifySectionChanged("pickup_point")
  }

  /**
   * The button is hidden only when a session exists and reports a logged-in user; without a
   * session it is shown, and without a binding nothing happens.
   */
  internal fun updateLoginButtonVisibility() {
    binding?.login?.let {
      val session: SessionState? = ApiStateManager.session
      it.visibility = if (session != null && session.isUserLogged) View.GONE else View.VISIBLE
    }
  }

  /**
   * One address serves as both shipping and billing, and its e-mail, or an empty string, becomes
   * the profile e-mail.
   */
  override fun onAddressSelected(
    address: Address?,
    source: String?
  ) {
    val model = viewModel
    // A null address throws IllegalArgumentException here, before any state is changed.
    requireNotNull(address)
    model.uiState.value = model.uiState.value.copy(
        isAddressMissing = false,
        emailSectionState = model.uiState.value.emailSectionState.copy(
            emailUser = address.email.orEmpty()
        )
    )
    model.onAddressesChanged(Addresses(address, address))
    model.loadCart()
    viewModel.notifySectionChanged(
        "address"
    )
  }

  override fun onShippingMethodsSelected(shippingMethodsList: List<ShippingMethod>) {
    val model = viewModel
    // Only the shipping methods change; copy keeps every other uiState field as it was.
    model.uiState.value = model.uiState.value.copy(shippingMethods = shippingMethodsList)
    // This runs in viewModelScope, so the cart refresh keeps going after this fragment or its view is
    // destroyed. It stops only when the view model is cleared.
    model.viewModelScope.launch {
      model.refreshCart()
    }
  }

  /**
   * Inflates the layout without attaching it, then looks up each child the binding needs; binding
   * is set and the root returned only when all are found.
   */
  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    val rootView =
      inflater.inflate(
          R.layout.fragment_recap,
          container,
          false
      )
    // Every required child is looked up in turn; the first missing one is reported below.
    var viewId = R.id.app_bar_layout
    // viewId always holds the id tried last, so when a lookup fails the exception below names
    // exactly that child; app_bar_layout, separator, tv_payment_block_title and tv_total are only
    // checked for presence and are not kept.
    if ((ColorTone.findChildViewById(rootView, viewId) as AppBarLayout?) != null) {
      viewId = R.id.btn_login
      val btnLogin = ColorTone.findChildViewById(
          rootView,
          viewId
      ) as MaterialButton?
      if (btnLogin != null) {
        viewId = R.id.btn_order
        val btnOrder = ColorTone.findChildViewById(
            rootView,
            viewId
        ) as MaterialButton?
        if (btnOrder != null) {
          viewId = R.id.checkbox_gift
          val checkboxGift = ColorTone.findChildViewById(
              rootView,
              viewId
          ) as CheckBox?
          if (checkboxGift != null) {
            viewId = R.id.iv_step_1
            val ivStep1 = ColorTone.findChildViewById(
                rootView,
                viewId
            ) as ImageView?
            if (ivStep1 != null) {
              viewId = R.id.iv_step_2
              val ivStep2 = ColorTone.findChildViewById(
                  rootView,
                  viewId
              ) as ImageView?
              if (ivStep2 != null) {
                viewId = R.id.iv_vertical_dotted_line
                val ivVerticalDottedLine = ColorTone.findChildViewById(
                    rootView,
                    viewId
                ) as ImageView?
                if (ivVerticalDottedLine != null) {
                  viewId = R.id.iv_vertical_dotted_line_2
                  val ivVerticalDottedLine2 = ColorTone.findChildViewById(
                      rootView,
                      viewId
                  ) as ImageView?
                  if (ivVerticalDottedLine2 != null) {
                    viewId = R.id.layout_cart
                    val layoutCart = ColorTone.findChildViewById(
                        rootView,
                        viewId
                    ) as ConstraintLayout?
                    if (layoutCart != null) {
                      viewId = R.id.loader
                      val loader = ColorTone.findChildViewById(
                          rootView,
                          viewId
                      ) as CircularProgressIndicator?
                      if (loader != null) {
                        viewId = R.id.overlay_background
                        val overlayBackground = ColorTone.findChildViewById(
                            rootView,
                            viewId
                        )
                        // overlay_background is kept as a plain View with no cast, so any view
                        // type passes this check.
                        if (overlayBackground != null) {
                          viewId = R.id.recap_body
                          val recapBody = ColorTone.findChildViewById(
                              rootView,
                              viewId
                          ) as ComposeView?
                          if (recapBody != null) {
                            viewId = R.id.recap_payment
                            val recapPayment = ColorTone.findChildViewById(
                                rootView,
                                viewId
                            ) as ComposeView?
                            if (recapPayment != null) {
                              viewId = R.id.scroll_view_container
                              val scrollViewContainer = ColorTone.findChildViewById(
                                  rootView,
                                  viewId
                              ) as NestedScrollView?
                              if (scrollViewContainer != null) {
                                viewId = R.id.separator
                                if (ColorTone.findChildViewById(rootView, viewId) != null) {
                                  viewId = R.id.toolbar
                                  val toolbar = ColorTone.findChildViewById(
                                      rootView,
                                      viewId
                                  ) as Toolbar?
                                  if (toolbar != null) {
                                    viewId = R.id.tv_caution
                                    val tvCaution = ColorTone.findChildViewById(
                                        rootView,
                                        viewId
                                    ) as TextView?
                                    if (tvCaution != null) {
                                      viewId = R.id.tv_caution_link
                                      val tvCautionLink = ColorTone.findChildViewById(
                                          rootView,
                                          viewId
                                      ) as TextView?
                                      if (tvCautionLink != null) {
                                        viewId = R.id.tv_nb_article
                                        val tvNbArticle = ColorTone.findChildViewById(
                                            rootView,
                                            viewId
                                        ) as TextView?
                                        if (tvNbArticle != null) {
                                          viewId = R.id.tv_payment_block_title
                                          if ((ColorTone.findChildViewById(rootView, viewId) as TextView?) != null) {
                                            viewId = R.id.tv_total
                                            if ((ColorTone.findChildViewById(rootView, viewId) as TextView?) != null) {
                                              viewId = R.id.tv_total_price
                                              val tvTotalPrice = ColorTone.findChildViewById(
                                                  rootView,
                                                  viewId
                                              ) as TextView?
                                              if (tvTotalPrice != null) {
                                                viewId = R.id.webview_container
                                                val webviewContainer = ColorTone.findChildViewById(
                                                    rootView,
                                                    viewId
                                                ) as FrameLayout?
                                                if (webviewContainer != null) {
                                                  // The root must be a CoordinatorLayout; any other
                                                  // root type throws ClassCastException here.
                                                  val root = rootView as CoordinatorLayout
                                                  // Arguments are passed by position, so their order
                                                  // must match the CartBinding constructor.
                                                  binding = CartBinding(
                                                      root,
                                                      btnLogin,
                                                      btnOrder,
                                                      checkboxGift,
                                                      ivStep1,
                                                      ivStep2,
                                                      ivVerticalDottedLine,
                                                      ivVerticalDottedLine2,
                                                      layoutCart,
                                                      loader,
                                                      overlayBackground,
                                                      recapBody,
                                                      recapPayment,
                                                      scrollViewContainer,
                                                      toolbar,
                                                      tvCaution,
                                                      tvCautionLink,
                                                      tvNbArticle,
                                                      tvTotalPrice,
                                                      webviewContainer
                                                  )
                                                  return root
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Turns the id of the first missing child into its resource name for the error message.
    val resourceName = rootView.resources.getResourceName(viewId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }
}

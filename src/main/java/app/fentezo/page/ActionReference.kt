/*
 * Runs one of many screen and view-model actions, picked by the integer kind given at
 * construction, on the bound receiver. Each branch casts the receiver to the type that kind needs,
 * so whoever creates the reference must pair kind and receiver correctly. Most branches either
 * close screens, emit events on view-model channels, launch coroutines, or rewrite a
 * MutableStateFlow-style uiState with validation errors. Form branches check input first and only
 * emit or submit when every check passes. Kinds 2 and 21 return the created auth object, every
 * other kind returns Unit, and any kind outside 0 to 28 finishes an
 * EnvelopeColorSelectionActivity.
 */
package app.fentezo.page

import account.AccountMenuViewModel
import accountmenu.AccountMenuNavigator
import android.app.Application
import android.content.Intent
import android.util.Patterns
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.resources8.Drawables
import app.resources8.StringResources
import auth.AuthFactory
import com.lanbedor.feature.cart.model.Address
import com.lanbedor.feature.payment.address.DeliveryMethodType
import com.lanbedor.feature.payment.place.PlaceAutoCompleteActivity
import com.lanbedor.kustom.ui.telroZo.TelroZoActivity
import com.lanbedor.kustom.ui.envelopeColorSelection.EnvelopeColorSelectionActivity
import com.lanbedor.model.Amount
import com.valnoro.polabox.R
import com.valnoro.polabox.home.account.menu.MyAccountMenuView
import com.valnoro.polabox.login.LoginActivity
import com.valnoro.polabox.ui.activity.MainActivity
import details.AccountDetailsFragment
import dialog.AppDialogBuilder
import emailform.BackEvent
import emailform.EmailFormViewModel
import extensions.AppExtensions
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch
import language.LanguageManager
import listeners.FragmentDialogListener
import logging.Logger
import messages.ViewMessageProvider
import navigation.TabSelection
import placesearch.PlaceAutoCompleteViewModel
import placesearch.QuerySubmitted
import placesearch.SearchStatus
import productpage.CreateProductClicked
import productpage.ProductPageViewModel
import productpage.ProductStrings
import productpage.UIProductPage
import recap.ChangePaymentMethod
import recap.ChooseDeliveryMethod
import recap.EditAddresses
import recap.EditCart
import recap.EditShippingAddress
import recap.NavigateBack
import recap.NoDeliveryChoice
import recap.OpenRecapDetails
import app.checkout.RecapFragment
import recap.RecapViewModel
import recap.ShowError
import recap.ShowShippingMethods
import section.AccountSectionFragment
import settings.buildSettingsState
import state.AppState
import subscription.EmailSubscriptionViewModel
import subscription.LoginStatus

/**
 * Bound function reference whose target is selected by [kind].
 */
class ActionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {
    /**
     * A receiver of the wrong type for the kind fails its cast with ClassCastException before any
     * side effect runs.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> (receiver as ProductPageFragment).dismiss()
            1 -> (receiver as PageHost).close()
            2 -> return (receiver as AuthFactory).createAuth()
            3 -> (receiver as PlaceAutoCompleteActivity).finish()
            4 -> {
                val inv = receiver as PlaceAutoCompleteActivity
                val viewModel = inv.viewModel
                // The query sent is whatever uiState holds at call time, so the submitted text is
                // the last value written to state, not a separate input buffer.
                val v = viewModel.uiState.value.query
                viewModel.events.trySend(QuerySubmitted(v))
            }
            5 -> {
                val inv = receiver as ProductPageViewModel
                val flow = inv.uiState
                val state = flow.value
                // Guards the next-step action: in any other page state it only logs and returns,
                // with no event sent and no state changed.
                if (state !is UIProductPage) {
                    Logger.error(
                        "ProductPageViewModel",
                        "Call to onNextClicked method for incorrect page state (expected UIProductPage, actual is ${state.javaClass})",
                        null,
                    )
                    return Unit
                }
                val sr = state.page
                val priceSelectorState = sr.priceSelectorState
                val channel = inv.pageEventChannel
                // Without a price selector there is nothing to validate, so the create event is
                // sent straight away.
                if (priceSelectorState == null) {
                    channel.trySend(CreateProductClicked(sr))
                    return Unit
                }
                val customPriceState = priceSelectorState.customPrice
                // Only a custom price needs range checking; a preset price element goes through
                // unchanged.
                if (!priceSelectorState.selectedElement().isCustom) {
                    channel.trySend(CreateProductClicked(sr))
                    return Unit
                }
                val cps = priceSelectorState.customPrice
                val i = cps.minPrice
                var customPrice: Int
                try {
                    // Input is taken in whole units and turned into cents, e.g. "25" gives 2500;
                    // unparsable text becomes 0, which then fails the range check unless minPrice
                    // is 0 or less.
                    customPrice = Integer.parseInt(customPriceState.inputPrice) * 100
                } catch (nfe: NumberFormatException) {
                    Logger.warning("ProductPageViewModel", "Invalid format for custom price", null)
                    customPrice = 0
                }
                // Both bounds are inclusive: with minPrice 500 and maxPrice 10000, "5" (500) and
                // "100" (10000) pass while "101" (10100) fails.
                if (i <= customPrice && customPrice <= cps.maxPrice) {
                    channel.trySend(CreateProductClicked(sr))
                    return Unit
                }
                // The error text is formatted with the minimum price alone, not the allowed range.
                val nm = ProductStrings.price_selector_custom_amount_error
                val ur = priceSelectorState.customPrice.minPrice
                // When no settings are cached, freshly built settings supply the currency used to
                // format the minimum.
                var sz = AppState.settings
                if (sz == null) {
                    LanguageManager.SUPPORTED_LANGUAGES
                    sz = buildSettingsState()
                }
                // minPrice is already in cents, so it goes into Amount unchanged and formatPrice
                // renders it with the three-letter currency code.
                val amount = Amount(ur, sz.currency)
                val customPriceErrorMessage = AppExtensions.formatPrice(amount.cents, amount.currencyCode3)
                val err = inv.context.getString(nm, customPriceErrorMessage)
                val updatedState =
                    sr.copy(
                        priceSelectorState =
                            priceSelectorState.copy(customPrice = customPriceState.copy(priceError = err))
                    )
                // On a failed check the flow is replaced with a copy carrying the error on the
                // custom price only; no create event is sent.
                flow.value = UIProductPage(updatedState)
            }
            6 -> {
                val inv = receiver as PlaceAutoCompleteViewModel
                // Cancelling the running search before the reset stops its results from refilling
                // predictions after they are cleared.
                inv.searchJob?.cancel()
                inv.uiState.value =
                    inv.uiState.value.copy(
                        query = "",
                        coordinates = Cd.b_2.l(0, 0),
                        selectedPrediction = null,
                        predictions = emptyList(),
                        variant = SearchStatus.Idle,
                    )
            }
            7 -> {
                val inv = receiver as TelroZoActivity
                // Result code 0 is Activity.RESULT_CANCELED, so the caller sees a cancellation
                // before the activity finishes.
                inv.setResult(0)
                inv.finish()
            }
            8 -> {
                val inv = receiver as TelroZoActivity
                // The work runs in lifecycleScope, so it is cancelled if the activity's lifecycle
                // ends first.
                inv.lifecycleScope.launch { inv.applyTelroZo() }
            }
            9 -> {
                val inv = receiver as AccountMenuViewModel
                inv.viewModelScope.launch { inv.refresh() }
            }
            10 -> {
                val inv = receiver as MyAccountMenuView
                // The refresh happens first; findActivity then has to succeed, otherwise
                // IllegalArgumentException is thrown with the text from ViewMessageProvider.
                inv.presenter.refresh()
                val errorMessage = ViewMessageProvider(inv, 22)
                val activity =
                    AppExtensions.findActivity(inv)
                        ?: throw IllegalArgumentException(errorMessage.invoke().toString())
                // Hosted in any other activity, the branch does nothing beyond the refresh.
                val mainActivity = activity as? MainActivity
                if (mainActivity != null) {
                    mainActivity.openMyAccount()
                    // The tab selection is written after the account screen is opened.
                    mainActivity.viewModel.tabSelection.value = TabSelection(0, 0)
                }
            }
            11 -> {
                val inv = receiver as AccountMenuNavigator
                inv.openFragment(AccountSectionFragment())
            }
            12 -> {
                val inv = receiver as AccountMenuNavigator
                inv.openFragment(AccountDetailsFragment())
            }
            13 -> {
                val t = receiver as AccountMenuNavigator
                val fragment = t.hostFragment
                // With no host fragment the branch does nothing; otherwise the login result goes
                // back through that fragment's loginLauncher.
                if (fragment != null) {
                    val ctx = fragment.requireContext()
                    val intent = Intent(ctx, LoginActivity::class.java)
                    fragment.loginLauncher.launch(intent)
                }
            }
            14 -> (receiver as EmailFormViewModel).events.trySend(BackEvent)
            15 -> {
                val inv = receiver as EmailFormViewModel
                val val8 = inv.uiState
                // Both texts are read once before any state write, and every later check uses
                // these captured values.
                val val10 = val8.value.email.text
                val cem = val8.value.confirmEmail.text
                val uiStateValue = val8.value
                val context = inv.context
                var errorMsg = context.getString(StringResources.email_address_not_valid)
                // Checks run in order: email format, then confirmation format, then equality. The
                // first failure writes its error and stops, and each passed step clears its field
                // error with "".
                if (val10 == null || !Patterns.EMAIL_ADDRESS.matcher(val10).matches()) {
                    val8.value = uiStateValue.copy(email = uiStateValue.email.withError(errorMsg))
                    return Unit
                }
                val8.value = uiStateValue.copy(email = uiStateValue.email.withError(""))
                // State is read again after each write so the next copy keeps the error just
                // cleared.
                val value1 = val8.value
                errorMsg = context.getString(StringResources.email_address_not_valid)
                if (cem == null || !Patterns.EMAIL_ADDRESS.matcher(cem).matches()) {
                    val8.value = value1.copy(confirmEmail = value1.confirmEmail.withError(errorMsg))
                    return Unit
                }
                val8.value = value1.copy(confirmEmail = value1.confirmEmail.withError(""))
                val value2 = val8.value
                errorMsg = context.getString(StringResources.home_address_email_not_matching)
                if (!(val10 == cem)) {
                    val8.value =
                        value2.copy(
                            email = value2.email.withError(errorMsg),
                            confirmEmail = value2.confirmEmail.withError(errorMsg),
                        )
                    return Unit
                }
                val8.value =
                    value2.copy(
                        email = value2.email.withError(""),
                        confirmEmail = value2.confirmEmail.withError(""),
                    )
                // Submission starts only after all three checks pass and both errors are cleared.
                inv.viewModelScope.launch { inv.submitEmail() }
            }
            16 -> {
                val t = receiver as EmailSubscriptionViewModel
                val uiState = t.uiState
                // Any login status other than NotLogged skips the format check; for guests the
                // email is trimmed only for the check.
                if (
                    uiState.value.loginStatus != LoginStatus.NotLogged ||
                        Patterns.EMAIL_ADDRESS
                            .matcher(uiState.value.email.trim().toString())
                            .matches()
                ) {
                    val session = AppState.session
                    // A logged session submits null, otherwise the untrimmed typed email is sent;
                    // this uses AppState.session, not the loginStatus checked above.
                    val emailAddress =
                        if (session != null && session.isUserLogged) null else uiState.value.email
                    t.viewModelScope.launch { t.submit(emailAddress) }
                } else {
                    val value = uiState.value
                    val errorMessage = t.context.getString(R.string.email_address_not_valid)
                    // An invalid guest email sets both the visibility flag and the message and
                    // submits nothing.
                    uiState.value = value.copy(showEmailError = true, emailError = errorMessage)
                }
            }
            17 -> {
                val t = receiver as EmailSubscriptionViewModel
                t.viewModelScope.launch { t.skip() }
            }
            18 -> {
                val t = receiver as RecapFragment
                val ctx = t.requireContext()
                // Go back closes the dialog with no listener, and learn more is handled through
                // FragmentDialogListener on the fragment.
                val builder = AppDialogBuilder(ctx, 0)
                builder.setTitleResWithIcon(StringResources.delivery_terms_title, Drawables.img_truck_delivery_bicolors_72)
                builder.setMessage(ctx.getString(StringResources.delivery_terms_description))
                builder
                    .setNegativeButton(StringResources.delivery_terms_go_back, null)
                    .setNeutralButton(StringResources.delivery_terms_learn_more, FragmentDialogListener(t, 1))
                    .show()
            }
            19 -> (receiver as RecapFragment).dismissRecap()
            20 -> {
                val t = receiver as RecapViewModel
                t.events.trySend(NavigateBack)
            }
            21 -> return (receiver as AuthFactory).createAuth()
            22 -> {
                val t = receiver as RecapViewModel
                val cart = t.cart
                val u = t.paymentState
                // The edit event carries the cart with the payment state's country tag.
                t.events.trySend(EditCart(cart, u.countryTag))
            }
            23 -> {
                val t = receiver as RecapViewModel
                val uiState = t.paymentState
                t.events.trySend(
                    ChangePaymentMethod(t.cart, uiState.currentPaymentMethod, uiState.countryTag)
                )
            }
            24 -> {
                val t = receiver as RecapViewModel
                val u = t.getApplication<Application>()
                val uiState = t.paymentState
                val shippingAddress: Address? = uiState.addresses?.shippingAddress
                val billingAddress = uiState.addresses?.billingAddress
                val send = t.events
                // A shippable cart with no shipping address gets an error instead of the editor; a
                // non-shippable cart opens the editor even when the address is null.
                if (shippingAddress == null && t.cart.isShippable) {
                    send.trySend(ShowError(u.getString(StringResources.recap_billing_address_error_message)))
                } else {
                    val sa = shippingAddress?.pickupId
                    // The flag is true when the shipping address has a pickupId, i.e. it is a
                    // pickup point rather than a plain address.
                    send.trySend(EditAddresses(shippingAddress, billingAddress, sa != null))
                }
            }
            25 -> {
                val t = receiver as RecapViewModel
                val flow = t.mutableUiState
                val s = flow.value
                val it4 = s.primaryText
                val it5 = s.secondaryText
                val it6 = s.delivery
                t.events.trySend(OpenRecapDetails(it4, it5, it6.label))
            }
            26 -> {
                val t = receiver as RecapViewModel
                val cart = t.cart
                val state = t.uiState
                // A choice is offered only for a shippable cart with two or more delivery options;
                // one option or a non-shippable cart sends NoDeliveryChoice.
                if (cart.isShippable && state.value.deliveryOptionCount > 1) {
                    val label = t.mutableUiState.value.delivery.label
                    t.events.trySend(ChooseDeliveryMethod(t.checkoutId, t.cartId, label))
                } else {
                    t.events.trySend(NoDeliveryChoice)
                }
            }
            27 -> {
                val t = receiver as RecapViewModel
                val uiState = t.paymentState
                val aa = uiState.addresses
                // No event is sent when addresses or the shipping address are missing.
                if (aa != null) {
                    val a1 = aa.shippingAddress
                    if (a1 != null) {
                        val b1 = uiState.shippingMethods
                        // The flag is false only when home delivery is the single method, e.g.
                        // exactly {HOME} sends false, while any map with two methods sends true.
                        val a2 = b1.size == 1 && b1.entries.first().key == DeliveryMethodType.HOME
                        t.events.trySend(EditShippingAddress(!a2, a1))
                    }
                }
            }
            28 -> {
                val t = receiver as RecapViewModel
                // Only the first value in the map's iteration order is shown; an empty map sends
                // nothing.
                val b2 = t.paymentState.shippingMethods.values.firstOrNull()
                if (b2 != null) {
                    t.events.trySend(ShowShippingMethods(b2))
                }
            }
            else -> (receiver as EnvelopeColorSelectionActivity).finish()
        }
        return Unit
    }
}

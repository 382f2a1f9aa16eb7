/*
 * Serves as one click listener for many unrelated views, fragments, activities and dialogs: each
 * instance stores a target and an integer code, and onClick casts the target to the class that
 * code expects before running that class's action. Codes 0 to 28 each name one target class, and
 * any other code treats the target as AlphaTarget. Target and code must be paired correctly at
 * construction, because a mismatch only shows up as a ClassCastException when the click happens.
 */
package ui.listeners

import coroutines.CoroutineLauncher
import N6.ChatBotPresenter
import login.EmailSubmitCoroutine
import login.LoginPasswordPresenter
import app.player.ui.BottomSheetView
import app.internal.ui.ActionLayerView
import app.internal.ui.ChatLayerView
import app.internal.ui.ColorLayerView
import app.internal.ui.ImageItemLayerView
import app.internal.ui.PollLayerRenderer
import app.internal.ui.StickerLayerView
import app.resources.SmilyDialogBuilder
import app.webview2.ApmWebViewFragment
import app.navigation.ActivityRouter
import app.payment.ui.CreditCardBottomSheet
import app.payment.edit.EditPaymentMethodBottomSheet
import app.ui.util2.AppHelpers
import app.tracking.AnalyticsEventType
import account2.AlphaTarget
import coupon.CouponInput
import destinations.Destination
import app.resources8.StringResources
import lifecycle.ComposeHelpers
import navigation.findNavController
import directions.RecoveryDirections
import success.SuccessView
import app.success.SuccessSheet

import android.view.View

import com.lanbedor.design.widget.ContentNotification
import com.lanbedor.feature.countdown.CountdownView
import com.lanbedor.feature.payment.address.country.CountryActivity
import com.lanbedor.feature.payment.orderconfirmation.OrderConfirmationActivity
import com.facebook.internal.WebDialog
import com.facebook.login.DeviceAuthDialog
import com.facebook.login.widget.ToolTipPopup
import com.valnoro.polabox.chatbot.ChatBotActivity
import com.valnoro.polabox.login.choice.LoginChoiceProviderFragment
import com.valnoro.polabox.login.password.LoginExistingPasswordView
import com.valnoro.polabox.login.recovery.LoginRecoveryFragment
import com.usercentrics.sdk.ui.components.UCToggle
import com.usercentrics.sdk.ui.components.links.UCLink
import com.usercentrics.sdk.ui.components.links.UCLinkPMLegacy
import com.usercentrics.sdk.ui.firstLayer.component.a
import com.usercentrics.sdk.ui.popup.LanguagePopup
import com.usercentrics.sdk.ui.secondLayer.component.footer.UCSecondLayerFooter
import com.usercentrics.sdk.ui.secondLayer.component.header.UCSecondLayerHeader

/** Click listener shared by many views; [type] selects the action run on [target]. */
class ClickDispatcher(val target: Any, val type: Int) : View.OnClickListener {

    /**
     * Only codes 19 to 26 pass the clicked view on; every other branch acts on the target alone.
     */
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val notification = target as ContentNotification
                // The notification is hidden before onClose runs, and onClose is optional, so with
                // none set the click only hides it.
                notification.visibility = View.GONE
                notification.onClose?.invoke()
            }
            // When the fragment is not attached, activity is null and the click does nothing.
            1 -> (target as LoginChoiceProviderFragment).activity?.onBackPressed()
            2 -> ChatBotPresenter.onClick(target as ChatBotPresenter)
            3 -> {
                val passwordView = target as LoginExistingPasswordView
                // The view's presenter is cast to LoginPasswordPresenter, so a view holding any
                // other presenter throws here.
                val presenter = passwordView.presenter as LoginPasswordPresenter
                // The submit work is launched in the presenter's own scope, so it is tied to that
                // scope rather than to this listener.
                CoroutineLauncher.launch(presenter.scope, block = EmailSubmitCoroutine(presenter, null))
            }
            4 -> {
                val fragment = target as LoginRecoveryFragment
                findNavController(fragment).navigate(RecoveryDirections())
            }
            5 -> (target as SuccessView).onGoToCheckout()
            6 -> (target as SuccessSheet).dismiss()
            7 -> {
                val countdown = target as CountdownView
                // A visible countdown forwards the stored address to its callback; a hidden one
                // shows a dialog with the update-address countdown texts instead.
                if (countdown.visibility == View.VISIBLE) {
                    val onUpdateAddressClick = countdown.onUpdateAddressClick
                    val state = countdown.addressState
                    // requireNotNull throws IllegalArgumentException when addressState, its
                    // address or its key is null, while label may stay null.
                    val address = requireNotNull(state?.address)
                    val label = state?.label
                    val key = requireNotNull(state?.key)
                    onUpdateAddressClick(address, label, key)
                } else {
                    val builder = SmilyDialogBuilder(countdown.context, 0)
                    builder.setTitle(StringResources.update_address_countdown_modal_title)
                    builder.setMessage(StringResources.update_address_countdown_description)
                    // The positive button gets a null listener, so no extra action is attached to
                    // it.
                    builder.setPositiveButton(StringResources.update_address_countdown_modal_btn, null).show()
                }
            }
            8 -> {
                val fragment = target as ApmWebViewFragment
                // A detached fragment has no activity, so the click then does nothing.
                if (fragment.activity != null) {
                    fragment.activity?.supportFragmentManager?.O()
                }
            }
            9 -> (target as ChatBotActivity).finish()
            10 -> (target as CountryActivity).onBackPressed()
            11 -> {
                val sheet = target as BottomSheetView
                // Header and footer are made visible after the reset and the view update, so these
                // last two calls set their visibility for this click.
                sheet.resetState()
                sheet.updateViews()
                sheet.setHeaderVisible(true)
                sheet.setFooterVisible(true)
            }
            12 -> {
                val promoView = target as PollLayerRenderer
                // The promo code goes to the clipboard under the label promoCode before
                // onCodeCopied and the analytics reaction run.
                AppHelpers.copyToClipboard(promoView.context, "promoCode", promoView.storylyLayer.promoCode)
                promoView.onCodeCopied()
                val onUserReaction = promoView.onUserReaction
                val layerItem = promoView.storylyLayerItem
                // layerItem and componentItem both read storylyLayerItem; the third argument is
                // built from that item's content.
                val componentItem = promoView.storylyLayerItem
                onUserReaction(
                    AnalyticsEventType.PromoCodeCopied,
                    layerItem,
                    componentItem.content.toStoryComponent(componentItem, Int.MIN_VALUE),
                    null,
                    null
                )
            }
            13 -> {
                val layerView = target as ChatLayerView
                layerView.onUserActionClick(layerView.storylyLayerItem)
            }
            14 -> StickerLayerView.onClick(target as StickerLayerView)
            15 -> {
                val layerView = target as ActionLayerView
                // This callback is nullable and skipped when unset, unlike the direct calls for
                // codes 13, 16 and 17.
                layerView.onUserActionClick?.invoke(layerView.storylyLayerItem)
            }
            16 -> {
                val layerView = target as ColorLayerView
                // The ProductCardClicked reaction is reported first, then the same item is passed
                // to the action callback.
                layerView.onUserReaction(
                    AnalyticsEventType.ProductCardClicked,
                    layerView.storylyLayerItem,
                    null,
                    null,
                    null
                )
                layerView.onUserActionClick(layerView.storylyLayerItem)
            }
            17 -> {
                val layerView = target as ImageItemLayerView
                layerView.onUserActionClick(layerView.storylyLayerItem)
            }
            18 -> {
                val fragment = target as EditPaymentMethodBottomSheet
                // Each click creates a new sheet; showing it through childFragmentManager ties its
                // lifecycle to the edit sheet.
                CreditCardBottomSheet().show(fragment.childFragmentManager, "credit_card_bottom_sheet_tag")
            }
            // Codes 19 to 26 hand the target and the clicked view to the target class's own
            // handler.
            19 -> LanguagePopup.a(target as LanguagePopup, view)
            20 -> WebDialog.c(target as WebDialog, view)
            21 -> DeviceAuthDialog.D(target as DeviceAuthDialog, view)
            22 -> ToolTipPopup.a(target as ToolTipPopup, view)
            23 -> UCLink.d(target as UCLinkPMLegacy, view)
            24 -> (target as UCToggle).a(view)
            25 -> UCSecondLayerFooter.i(target as UCSecondLayerFooter, view)
            26 -> UCSecondLayerHeader.j(target as UCSecondLayerHeader, view)
            27 -> {
                val activity = target as OrderConfirmationActivity
                val router: ActivityRouter = ComposeHelpers.getActivityRouter(activity)
                // HOME is opened before finish, so the confirmation activity closes only after the
                // new screen has been started.
                router.open(activity, Destination.HOME)
                activity.finish()
            }
            28 -> {
                val couponInput = target as CouponInput
                val editText = couponInput.editText
                // Without an edit text nothing is cleared and onCouponCleared is not called; a
                // null text is skipped by the safe call.
                if (editText != null) {
                    editText.text?.clear()
                    couponInput.onCouponCleared()
                }
            }
            else -> (target as AlphaTarget).onClicked()
        }
    }
}

/*
 * Dispatches a one-argument callback to one of many receiver methods, chosen by kind, so that a
 * single function-reference class can stand in for many bound handlers. Each branch casts receiver
 * and the argument to the types it expects, so a kind paired with the wrong receiver or argument
 * type fails with a ClassCastException. Most branches return Unit, but kind 15 returns what load
 * returns and kind 16 returns the pull distance it consumed. Several branches hand work to a
 * coroutine scope, so their effect happens after invoke returns.
 */
package N6

import addons.AddonsViewModel
import addons.ui.UiAddon
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.webkit.ValueCallback
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import api.models.ApiDeveloperWarning
import app.checkout.RecapFragment
import com.lanbedor.feature.cart.model.UploadErrorInfo
import com.lanbedor.feature.payment.PaymentMethodCallBack
import com.lanbedor.feature.payment.address.country.CountryActivity
import com.lanbedor.feature.payment.creditcard.CreditCardCallBack
import com.lanbedor.feature.payment.methods.PaymentMethod
import com.lanbedor.feature.payment.vendors.AlternativeVendor
import com.lanbedor.kustom.engine.model.dataholders.TextFont
import com.lanbedor.kustom.ui.titleEdition.TitleEditionActivity
import com.lanbedor.kustom.ui.video.VideoFunnelActivity
import com.valnoro.polabox.chatbot.ChatBotActivity
import com.valnoro.polabox.ui.activity.SplashActivity
import consent.ConsentState
import app.consent.UsercentricsHelper
import content.ContentLoader
import country.Country
import app.payment.ui.CreditCardBottomSheet
import app.draft.ArticleDeleteRequest
import app.draft.ArticleRemoved
import draft.DraftArticle
import app.draft.DraftDetailsBottomSheet
import app.draft.DraftViewModel
import app.draft.UploadErrorAction
import helpers.LoadRequest
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.math.abs
import kotlin.math.pow
import kotlinx.collections.immutable.toPersistentSet
import kotlinx.coroutines.launch
import logging.AppLogger
import app.payment.edit.EditPaymentMethodBottomSheet
import refresh.PullRefreshController
import titleedition.TitleEditionViewModel
import tracking.IdentifyTracker
import app.upload.service.UploadBinder
import app.webview2.ApmWebViewFragment

/**
 * Bound one-argument function reference; [kind] selects the referenced function.
 */
class CallbackDispatcher(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function1<Any?, Any?> {

    /**
     * Records the value under the tracker's own lock, so calls for kinds 5, 6 and 7 on the same
     * tracker run one at a time.
     */
    private fun trackIdentifies(value: Any?): Any {
        val longValue = (value as Number).toLong()
        val tracker = receiver as IdentifyTracker
        synchronized(tracker) {
            tracker.track(longValue, "identifys")
        }
        return Unit
    }

    /**
     * Uses the same lock as trackIdentifies, but records the value only once currentDepth has
     * reached 4; at depth 3 the call records nothing and still returns Unit.
     */
    private fun trackIdentifyInterceptor(value: Any?): Any {
        val longValue = (value as Number).toLong()
        val tracker = receiver as IdentifyTracker
        synchronized(tracker) {
            if (tracker.currentDepth >= 4) {
                tracker.track(longValue, "identify_interceptor")
            }
        }
        return Unit
    }

    /**
     * The cast receiver is the object bound at construction, and p1 must have the type that the
     * chosen branch casts to.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // Swipe state is updated before the listener sees the offset, and y is set last,
                // so the listener runs while the view still has its old position.
                val floatValue = (p1 as Number).toFloat()
                val view = receiver as StoryView
                view.updateSwipeState()
                view.onSwipeDown.invoke(floatValue)
                view.y = floatValue
                Unit
            }

            1 -> {
                // Expects the tap position as an x, y pair of floats.
                val coordinates = p1 as Pair<Float, Float>
                (receiver as StoryView).handleClick(coordinates)
                Unit
            }

            2 -> {
                val visible = p1 as Boolean
                val activity = receiver as TitleEditionActivity
                // The keyboard change is handled in the activity's lifecycle scope, so the handler
                // may suspend and is tied to the activity's lifecycle.
                activity.lifecycleScope.launch {
                    activity.onKeyboardVisibilityChanged(visible)
                }
                Unit
            }

            3 -> {
                val text = p1 as String
                val viewModel = receiver as TitleEditionViewModel
                // Text longer than maxLength is ignored and the state keeps its previous text.
                // Newlines are replaced only after the check, which keeps the length, so "ab",
                // newline, "cd" becomes "ab cd".
                if (text.length <= viewModel.maxLength) {
                    val singleLine = text.replace("\n", " ")
                    val state = viewModel.uiState
                    state.value = state.value.copy(text = singleLine)
                }
                Unit
            }

            4 -> {
                val font = p1 as TextFont
                val viewModel = receiver as TitleEditionViewModel
                // The font is stored before the coroutine is launched, so it is already set when
                // applySelectedFont runs.
                viewModel.selectedFont = font
                viewModel.viewModelScope.launch {
                    viewModel.applySelectedFont()
                }
                Unit
            }

            5 -> {
                // Event counts are recorded under the tracker lock, like the two helpers above.
                val longValue = (p1 as Number).toLong()
                val tracker = receiver as IdentifyTracker
                synchronized(tracker) {
                    tracker.track(longValue, "events")
                }
                Unit
            }

            6 -> trackIdentifies(p1)

            7 -> trackIdentifyInterceptor(p1)

            // Finds the recap fragment through the hosting activity. If there is no activity or no
            // fragment with that tag, nothing happens.
            8 -> {
                val message = p1 as String?
                val activity = (receiver as ApmWebViewFragment).activity
                val fragmentManager = activity?.supportFragmentManager
                if (fragmentManager != null) {
                    val fragment = fragmentManager.findFragmentByTag("recap_fragment")
                    if (fragment != null) {
                        // Only a RecapFragment receives the redirect result, but any fragment
                        // found under the tag leads to popBackStack.
                        if (fragment is RecapFragment) {
                            val result = message ?: ""
                            val viewModel = fragment.viewModel
                            // The order number is read now, before the coroutine starts, and
                            // passed along with the result. A null message becomes an empty
                            // string.
                            val orderNumber = viewModel.order.orderNumber
                            viewModel.viewModelScope.launch {
                                viewModel.onPaymentRedirectResult(result, orderNumber)
                            }
                        }
                        fragmentManager.popBackStack()
                    }
                }
                Unit
            }

            9 -> {
                val callback = p1 as ValueCallback<Array<Uri>>
                val activity = receiver as ChatBotActivity
                // The callback is stored before either branch runs, so it is on the activity
                // whether the picker opens now or after the permission request.
                activity.filePathCallback = callback
                val sdk = Build.VERSION.SDK_INT
                // On SDK 34 and up the set is READ_MEDIA_IMAGES, READ_MEDIA_VISUAL_USER_SELECTED
                // and READ_MEDIA_VIDEO, and on SDK 33 it is READ_MEDIA_IMAGES and
                // READ_MEDIA_VIDEO. Older SDKs list READ_EXTERNAL_STORAGE twice, and the hash set
                // keeps it once.
                val permissions = ((
                    if (sdk >= 34) listOf(
                        "android.permission.READ_MEDIA_IMAGES",
                        "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
                    )
                    else if (sdk == 33) listOf("android.permission.READ_MEDIA_IMAGES")
                    else listOf("android.permission.READ_EXTERNAL_STORAGE")
                    ) + listOf(
                    if (sdk >= 33) "android.permission.READ_MEDIA_VIDEO"
                    else "android.permission.READ_EXTERNAL_STORAGE"
                )).toHashSet()
                // One granted permission is enough to open the picker
                if (permissions.any { ContextCompat.checkSelfPermission(activity, it) == 0 }) {
                    activity.launchFilePicker()
                } else {
                    // When none of them is granted, the same set is built again from the SDK level
                    // and requested in one call.
                    val requestSdk = Build.VERSION.SDK_INT
                    ActivityCompat.requestPermissions(
                        activity,
                        ((
                            if (requestSdk >= 34) listOf(
                                "android.permission.READ_MEDIA_IMAGES",
                                "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
                            )
                            else if (requestSdk == 33) listOf("android.permission.READ_MEDIA_IMAGES")
                            else listOf("android.permission.READ_EXTERNAL_STORAGE")
                            ) + listOf(
                            if (requestSdk >= 33) "android.permission.READ_MEDIA_VIDEO"
                            else "android.permission.READ_EXTERNAL_STORAGE"
                        )).toHashSet().toTypedArray(),
                        200
                    )
                }
                Unit
            }

            10 -> {
                val warning = p1 as ApiDeveloperWarning
                // Logs the deprecated version with its deprecation and drop dates. trimMargin
                // strips everything up to each margin bar, so each field sits on its own line.
                AppLogger.log(
                    "Acme",
                    ("Deprecated API request\n                | " + warning.deprecatedVersion
                        + "\n                | Deprecated at " + warning.depreciatedAt
                        + "\n                | Drop at " + warning.dropAt).trimMargin(),
                    null
                )
                Unit
            }

            11 -> {
                val country = p1 as Country
                val activity: Activity = receiver as CountryActivity
                val intent = Intent()
                intent.putExtra("NEW_COUNTRY_NAME", country.name)
                intent.putExtra("NEW_COUNTRY_TAG", country.tag)
                // -1 is Activity.RESULT_OK, so the caller gets the chosen country's name and tag
                // as extras, and then the picker closes.
                activity.setResult(-1, intent)
                activity.finish()
                Unit
            }

            // Stores the path on the activity; it may be null.
            12 -> {
                (receiver as VideoFunnelActivity).videoPath = p1 as String?
                Unit
            }

            13 -> {
                val binder = p1 as UploadBinder
                // Kinds 13 and 14 add and remove the same uploadListener, so kind 14 can detach
                // the listener that kind 13 attached to a binder.
                binder.addListener((receiver as VideoFunnelActivity).uploadListener)
                Unit
            }

            14 -> {
                val binder = p1 as UploadBinder
                binder.removeListener((receiver as VideoFunnelActivity).uploadListener)
                Unit
            }

            // Returns load's result as it is, not Unit.
            15 -> (receiver as ContentLoader).load(p1 as LoadRequest)

            16 -> {
                val floatValue = (p1 as Number).toFloat()
                val controller = receiver as PullRefreshController
                val refreshing = controller.isRefreshing
                // consumed stays 0 while refreshing, so the whole delta goes back to the caller
                // and the indicator does not move.
                var consumed = 0.0F
                if (!refreshing) {
                    val distancePulled = controller.distancePulledState
                    // The pulled distance never drops below zero, and consumed is only the part
                    // actually applied. With 10 pulled and a delta of -30, the distance becomes 0
                    // and consumed is -10.
                    val newDistance = (distancePulled.floatValue + floatValue).coerceAtLeast(0.0F)
                    consumed = newDistance - distancePulled.floatValue
                    distancePulled.floatValue = newDistance
                    val adjusted = controller.adjustedDistancePulled
                    val threshold = controller.thresholdState
                    val position: Float
                    // Up to the threshold the indicator follows the adjusted distance exactly.
                    if (adjusted <= threshold.floatValue) {
                        position = controller.adjustedDistancePulled
                    } else {
                        // Past the threshold the indicator moves with growing resistance
                        val overshoot = (abs(controller.adjustedDistancePulled / controller.threshold) - 1.0F)
                            .coerceIn(0.0F, 2.0F)
                        // overshoot is clamped to 0..2, so tension rises from 0 to 1. With a
                        // threshold of 100 and an adjusted distance of 150, overshoot is 0.5,
                        // tension is 0.4375 and the position is 143.75. From 300 on, the position
                        // stays at 200.
                        val tension = overshoot - overshoot.pow(2) / 4
                        val extraOffset = threshold.floatValue * tension
                        position = threshold.floatValue + extraOffset
                    }
                    controller.positionState.floatValue = position
                }
                consumed
            }

            17 -> {
                // A null consent state is passed on to the activity unchanged.
                val state = p1 as ConsentState?
                (receiver as SplashActivity).handleConsentState(state)
                Unit
            }

            18 -> {
                val articleId = p1 as String
                val sheet = receiver as DraftDetailsBottomSheet
                val viewModel = sheet.viewModel
                // The delete request carries the view model's projectId, and the sheet closes
                // right after the request is sent.
                viewModel.sendAction(ArticleDeleteRequest(articleId, viewModel.projectId))
                sheet.dismiss()
                Unit
            }

            // Article selection is passed to the view model as it is.
            19 -> {
                (receiver as DraftViewModel).onArticleSelected(p1 as DraftArticle)
                Unit
            }

            20 -> {
                val articleId = p1 as String
                val sheet = receiver as DraftDetailsBottomSheet
                val viewModel = sheet.viewModel
                viewModel.sendAction(ArticleDeleteRequest(articleId, viewModel.projectId))
                sheet.dismiss()
                Unit
            }

            21 -> {
                (receiver as DraftViewModel).onArticleSelected(p1 as DraftArticle)
                Unit
            }

            22 -> {
                (receiver as DraftViewModel).onArticleSelected(p1 as DraftArticle)
                Unit
            }

            23 -> {
                val state = p1 as ConsentState
                // Runs on the helper's own scope, and this branch does not use the receiver.
                UsercentricsHelper.scope.launch {
                    UsercentricsHelper.applyConsentState(state)
                }
                Unit
            }

            24 -> {
                val articleId = p1 as String
                val viewModel = receiver as DraftViewModel
                // Sends the same delete request as kind 18, but there is no sheet to dismiss.
                viewModel.sendAction(ArticleDeleteRequest(articleId, viewModel.projectId))
                Unit
            }

            // Wraps the upload error in an action for the view model.
            25 -> {
                val info = p1 as UploadErrorInfo
                (receiver as DraftViewModel).sendAction(UploadErrorAction(info))
                Unit
            }

            26 -> {
                val article = p1 as DraftArticle
                (receiver as DraftViewModel).sendAction(ArticleRemoved(article))
                Unit
            }

            // parentFragment must implement CreditCardCallBack or the cast throws. The sheet is
            // dismissed only after the parent has been told.
            27 -> {
                val paymentMethod = p1 as PaymentMethod
                val sheet = receiver as CreditCardBottomSheet
                (sheet.parentFragment as CreditCardCallBack).onPaymentMethodSelected(paymentMethod)
                sheet.dismiss()
                Unit
            }

            28 -> {
                val alternativeVendor = p1 as AlternativeVendor
                val sheet = receiver as EditPaymentMethodBottomSheet
                // The chosen vendor is matched by id in the view model's list. If nothing matches,
                // or no payment method can be built from the match, the sheet stays open and
                // nothing is reported.
                val vendorConfig = sheet.viewModel.alternativeVendorList
                    .firstOrNull { it.id == alternativeVendor.id }
                val paymentMethod =
                    if (vendorConfig != null) PaymentMethod.createPaymentMethod(vendorConfig) else null
                if (paymentMethod != null) {
                    (sheet.parentFragment as PaymentMethodCallBack).onPaymentMethodChosen(paymentMethod)
                    sheet.dismiss()
                }
                Unit
            }

            else -> {
                // Toggles the addon whose id matches the argument and keeps every other addon as
                // it is.
                val addonId = p1 as String
                val viewModel = receiver as AddonsViewModel
                val state = viewModel.state
                val iterable: Iterable<UiAddon> = state.value.addons
                // The list is presized to the collection size when that is known, and to 10
                // otherwise.
                val arrayList = ArrayList<UiAddon>(if (iterable is Collection<*>) iterable.size else 10)
                for (item in iterable) {
                    var copy: UiAddon = item
                    if (copy.id == addonId) {
                        val isSelected = !copy.isSelected
                        val priceUuid = copy.priceUuid
                        // updatePrice receives the new selection: an addon that was unselected
                        // before the tap gives true, along with its priceUuid.
                        viewModel.updatePrice(isSelected, priceUuid)
                        copy = UiAddon(
                            copy.id,
                            isSelected,
                            priceUuid,
                            copy.slug,
                            copy.value,
                            copy.imageUrl,
                            copy.title,
                            copy.description
                        )
                    }
                    arrayList.add(copy)
                }
                // The rebuilt set is written through mutableState, while the current addons were
                // read through state.
                viewModel.mutableState.value = state.value.copy(addons = arrayList.toPersistentSet())
                Unit
            }
        }
    }
}

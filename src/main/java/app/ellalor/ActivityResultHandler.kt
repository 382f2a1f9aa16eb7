/*
 * Routes the results of activity launches and permission requests back to the object that asked
 * for them, picking the branch by an integer kind. Each instance pairs one target with one kind.
 * onActivityResult casts both the target and the incoming result to the types that branch expects,
 * so a kind paired with the wrong target or result type throws ClassCastException. Most branches
 * act only when the result code is -1, the platform's RESULT_OK, and then hand work to the target
 * or start a continuation in its lifecycle scope. Kind 3 gets a Boolean grant flag instead, and
 * any kind outside 0 to 9 falls to the MyAccountProfileFragment branch.
 */
package app.ellalor

import android.os.Bundle

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import account.AccountFragment
import app.cart.delivery.DeliveryOptionsSheet
import app.drafts.ArticleErrorContinuation
import app.draft.DraftFragment
import app.envelope.EnvelopeRefreshContinuation
import app.eventbuilder.EventBuilder
import app.events.AnalyticsEvent
import lifecycle.JsonUtils
import app.lambdas.EventLambda
import app.logging.Logger
import app.navigation.ResultForwarder
import app.account.MyAccountProfileFragment
import app.checkout.RecapFragment
import app.splash.SplashStartContinuation
import app.tracking.Tracker
import app.welcome.WelcomeDialogFragment

import com.lanbedor.feature.cart.model.Address
import com.lanbedor.feature.cart.model.Addresses
import com.lanbedor.kustom.ui.envelopeEdition.EnvelopeEditionActivity
import com.lanbedor.kustom.ui.ellaLor.EllaLorActivity
import com.facebook.login.LoginFragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.valnoro.polabox.chatbot.ChatBotActivity
import com.valnoro.polabox.login.choice.LoginChoiceProviderFragment
import com.valnoro.polabox.ui.activity.SplashActivity
import com.processout.sdk.ui.nativeapm.PONativeAlternativePaymentMethodResult
import com.processout.sdk.ui.nativeapm.PONativeAlternativePaymentMethodResultCallback

import kotlinx.coroutines.launch

/**
 * Both target and kind are read-only, and kind alone decides how the target and the result are
 * cast, so they must be supplied as a matching pair.
 */
class ActivityResultHandler(
    val target: Any,
    val kind: Int
) : ActivityResultCallback<Any?> {
    /**
     * Every branch returns right after its work, so one branch runs per result. obj is nullable by
     * the interface, but every branch casts it to a non-null type, so a null result throws.
     */
    override fun onActivityResult(obj: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 is an EllaLorActivity edit result. A result other than RESULT_OK is
                // dropped and nothing is called.
                val result: ActivityResult = obj as ActivityResult
                (target as EllaLorActivity).let { activity ->
                    if (result.resultCode == -1) {
                        // The view model is told first, then the continuation is launched in the
                        // activity's lifecycle scope, so it is cancelled if the activity is
                        // destroyed.
                        activity.viewModel.onEditionResult()
                        activity.lifecycleScope.launch { EllaLorResultContinuation(result.data, activity)() }
                    }
                }
                return
            }
            1 -> {
                val result = obj as ActivityResult
                val googleSignInHelper = (target as LoginChoiceProviderFragment).viewModel.googleSignInHelper
                // Kind 1 does not check the result code: the sign-in task is built from the
                // returned intent even on cancel, and the helper's onSignInResult gets the
                // completed task whether it succeeded or failed.
                GoogleSignIn.getSignedInAccountFromIntent(result.data).addOnCompleteListener(googleSignInHelper::onSignInResult)
                return
            }
            2 -> {
                val result = obj as ActivityResult
                (target as ChatBotActivity).let {
                    // Kind 2 answers the stored file-path callback. If no callback is pending, the
                    // result is dropped.
                    val cb = it.filePathCallback
                    if (cb != null) {
                        // A cancelled result and an OK result without a data URI both deliver
                        // null. Only an OK result with a URI delivers a one-element array.
                        if (result.resultCode != -1) {
                            cb.onReceiveValue(null)
                        } else {
                            val data = result.data?.data
                            if (data == null) {
                                cb.onReceiveValue(null)
                            } else {
                                cb.onReceiveValue(arrayOf(data))
                                Logger.debug("ChatBotActivity", "result : $data", null)
                            }
                        }
                        // Clearing the field after each answer means a later result finds no
                        // callback and is ignored rather than answering the same callback twice.
                        it.filePathCallback = null
                    }
                }
                return
            }
            3 -> {
                // Kind 3 receives the permission grant flag, not an ActivityResult.
                val isGranted = obj as Boolean
                (target as SplashActivity).let { activity ->
                    val action = if (isGranted) "notification_permission_accepted" else "notification_permission_declined"
                    // configure fills the builder's fields. The checks below throw
                    // IllegalArgumentException if it left the category or the name blank, and the
                    // splash continuation then never starts.
                    val configure = EventLambda(action, 18)
                    val event = EventBuilder()
                    configure.invoke(event)
                    val category = event.category
                    if (category.isNullOrBlank()) {
                        throw IllegalArgumentException("Category is mandatory.")
                    }
                    val name = event.name
                    if (name.isNullOrBlank()) {
                        throw IllegalArgumentException("Event name is mandatory.")
                    }
                    Tracker.track(AnalyticsEvent(name, category, event.parameters))
                    // The splash flow continues only after the event is tracked, whether
                    // permission was granted or declined.
                    activity.lifecycleScope.launch { SplashStartContinuation(activity)() }
                }
                return
            }
            4 -> {
                val result = obj as ActivityResult
                (target as DraftFragment).let { fragment ->
                    if (result.resultCode == -1) {
                        // Kind 4: on RESULT_OK the holder's content is refreshed only when a state
                        // holder exists.
                        fragment.stateHolder?.let { holder -> holder.get().refresh() }
                        result.data?.let { data ->
                            val articleId = data.getStringExtra("article_id")
                            // The error continuation runs only when an article_id extra is present
                            // and is_fatal_error is true; a missing flag counts as false.
                            if (articleId != null && data.getBooleanExtra("is_fatal_error", false)) {
                                fragment.lifecycleScope.launch { ArticleErrorContinuation(fragment, articleId)() }
                            }
                        }
                    }
                }
                return
            }
            5 -> {
                val result = obj as ActivityResult
                (target as DeliveryOptionsSheet).let {
                    // Kind 5: because let is inline, this return leaves onActivityResult itself,
                    // not just the lambda.
                    if (result.resultCode != -1) return
                    result.data?.let { data ->
                        val shippingJson = data.getStringExtra("shipping_address")
                        android.support.v4.media.session.b_2.U("shipping_address", shippingJson)
                        // If the shipping JSON does not parse to an Address, nothing is forwarded
                        // and the sheet stays open. Billing is parsed the same way, but it is
                        // passed on even when it comes back null.
                        JsonUtils.fromJson(Address::class.java, shippingJson)?.let { shipping ->
                            val billingJson = data.getStringExtra("billing_address")
                            android.support.v4.media.session.b_2.U("billing_address", billingJson)
                            val billing = JsonUtils.fromJson(Address::class.java, billingJson)
                            (it.getParentFragment() as? RecapFragment)?.onAddressesSelected(Addresses(shipping, billing))
                            // The sheet is dismissed even when its parent is not a RecapFragment
                            // and the addresses go nowhere.
                            it.dismiss()
                        }
                    }
                }
                return
            }
            6 -> {
                val result = obj as ActivityResult
                (target as AccountFragment).let {
                    if (result.resultCode != -1) return
                    // Kind 6: onLoggedIn runs on any RESULT_OK, before the extras are read and
                    // whether or not they exist.
                    it.onLoggedIn()
                    val extras = result.data?.extras
                    if (extras != null) {
                        val isNewUser = extras.getBoolean("LOGIN_DATA_IS_NEW_USER")
                        // The welcome dialog is shown only when a name was returned. A missing
                        // new-user flag reads as false, the default of Bundle.getBoolean.
                        extras.getString("LOGIN_DATA_NAME")?.let { name ->
                            WelcomeDialogFragment::class.java.newInstance().apply {
                                arguments = Bundle().apply {
                                    putString("username", name)
                                    putBoolean("is_new_user", isNewUser)
                                }
                            }.show(it.parentFragmentManager, null)
                        }
                    }
                }
                return
            }
            7 -> {
                // Kind 7 casts the target to a function of ActivityResult and passes it with the
                // result straight to LoginFragment.z, without checking the result code.
                @Suppress("UNCHECKED_CAST")
                LoginFragment.z(target as (ActivityResult) -> Unit, obj as ActivityResult)
                return
            }
            // Kind 8 forwards the payment-method result, unchanged, to the callback target.
            8 -> {
                (target as PONativeAlternativePaymentMethodResultCallback).onNativeAlternativePaymentMethodResult(obj as PONativeAlternativePaymentMethodResult)
                return
            }
            9 -> {
                val result = obj as ActivityResult
                (target as EnvelopeEditionActivity).let {
                    if (result.resultCode == -1) {
                        val viewModel = it.viewModel
                        // Kind 9: the refresh runs in the view model's scope, so it is tied to the
                        // view model rather than to the activity. The returned intent is then
                        // forwarded with the activity.
                        viewModel.viewModelScope.launch { EnvelopeRefreshContinuation(viewModel)() }
                        result.data?.let { data -> ResultForwarder.forward(it, data) }
                    }
                }
                return
            }
            else -> {
                // Every kind other than 0 to 9 lands here, so an unknown kind throws
                // ClassCastException unless the target is a MyAccountProfileFragment.
                val result = obj as ActivityResult
                (target as MyAccountProfileFragment).let {
                    if (result.resultCode == -1) {
                        // On RESULT_OK this calls O on the fragment manager; if getFragmentManager
                        // returns null, nothing happens.
                        it.getFragmentManager()?.O()
                    }
                }
                return
            }
        }
    }
}

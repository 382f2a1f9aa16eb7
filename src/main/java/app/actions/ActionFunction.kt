/*
 * Runs one parameterless action, picked by the integer `function`, against the receiver bound into
 * this function reference. `invoke` casts the receiver to the type its branch expects. It then
 * finishes or starts an activity, restarts the process, launches a coroutine in a view model or
 * lifecycle scope, shows a dialog, or replaces a state value. The code and the receiver type must
 * be paired correctly, because a mismatched receiver makes the cast throw ClassCastException.
 * Branch 23 builds a new ActionFunction with code 22 as a dialog button callback, so one instance
 * can create another.
 */
package app.actions

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.consent.ConsentBannerLambda
import app.consent.SecondLayerErrorLambda
import app.dialog.AlertDialogBuilder
import app.envelope2.EnvelopeEditionViewModel
import app.envelope2.SaveAndNotifyCoroutine
import app.environment.Environment
import app.finaloptions.FinalOptionsActivityCallbacks
import app.finaloptions.SubmitOptionsCoroutine
import app.gallery3.R
import app.googlephotos.GooglePhotosFragment
import app.googlephotos.GooglePhotosSelection
import app.googlephotos.LogOutFromGooglePhotosCoroutine
import app.kustom.ExitEditorCoroutine
import app.ending.MainKustomViewModel
import app.ending.RefreshJob
import app.ending.SaveDraftCoroutine
import app.locale.LocaleUtils
import app.messages.Event
import app.messages.InAppMessageModel
import promo.PromoViewModel
import promo.SubmitPromoCodeJob
import app.toolbar.ToolbarMode
import com.lanbedor.config.ConfigActivity
import com.lanbedor.config.PhoenixProcess
import com.lanbedor.kustom.ui.albumPreview.AlbumPreviewActivity
import com.lanbedor.kustom.ui.envelopeEdition.EnvelopeEditionActivity
import com.lanbedor.kustom.ui.finalOptions.FinalOptionsActivity
import com.lanbedor.kustom.ui.main.compose.MainKustomComposeActivity
import com.valnoro.polabox.chatbot.ChatBotActivity
import com.valnoro.polabox.home.account.privacy.PrivacyActivity
import com.valnoro.polabox.home.web.WebViewActivity
import com.usercentrics.sdk.Usercentrics
import com.usercentrics.sdk.UsercentricsOptions
import java.util.ArrayList
import java.util.Arrays
import kotlin.jvm.internal.FunctionReference
import kotlinx.coroutines.launch

/**
 * The first six parameters go unchanged to FunctionReference, which holds the receiver and the
 * name and signature metadata. `function` alone decides what `invoke` does.
 */
class ActionFunction(
    arity: Int,
    receiver: Any,
    className: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val function: Int
) : FunctionReference(arity, receiver, className, name, signature, flags), () -> Any? {

    /**
     * Most branches end in Unit. Single-expression branches return whatever the called method
     * returns. Any code above 28, and any negative code, falls into the else branch.
     */
    override fun invoke(): Any? {
        return when (function) {
            0 -> {
                (this.receiver as InAppMessageModel).bus_.post(Event)
                Unit
            }

            1 -> (this.receiver as EnvelopeEditionActivity).finish()

            2 -> {
                // Coroutines started in viewModelScope are cancelled when the view model is
                // cleared, so a save still running at that point is abandoned.
                val receiver = this.receiver as EnvelopeEditionViewModel
                receiver.viewModelScope.launch(block = SaveAndNotifyCoroutine(receiver, null))
                Unit
            }

            3 -> {
                val receiver = this.receiver as ConfigActivity
                val applicationContext = receiver.applicationContext
                val packageName = applicationContext.packageName
                // A null launch intent means the package has no default launcher activity. The
                // branch then stops with IllegalStateException before it starts anything.
                val launchIntentForPackage = applicationContext.packageManager
                    .getLaunchIntentForPackage(packageName)
                    ?: throw IllegalStateException(
                        "Unable to determine default activity for $packageName" +
                            ". Does an activity specify the DEFAULT category in its intent filter?"
                    )
                launchIntentForPackage.addFlags(268468224)
                val intents = arrayOf(launchIntentForPackage)
                // The restart intent targets PhoenixProcess and carries a one-element list holding
                // only the launch intent, under the key "phoenix_restart_intents".
                val restartIntent = Intent(applicationContext, PhoenixProcess::class.java)
                restartIntent.addFlags(268435456)
                val list = Arrays.asList(*intents)
                restartIntent.putParcelableArrayListExtra("phoenix_restart_intents", ArrayList(list))
                applicationContext.startActivity(restartIntent)
                // finish is called only if the application context happens to be an Activity.
                if (applicationContext is Activity) {
                    applicationContext.finish()
                }
                // Runtime.exit does not return, so the process ends right after the restart
                // activity has been requested. Nothing after this line runs.
                Runtime.getRuntime().exit(0)
                Unit
            }

            4 -> {
                val receiver = this.receiver as PromoViewModel
                val scope = receiver.viewModelScope
                val job = SubmitPromoCodeJob(receiver, null)
                // This is the only view-model branch that passes an explicit dispatcher. The promo
                // job runs on the receiver's ioDispatcher, not on the scope's default.
                scope.launch(receiver.ioDispatcher, block = job)
                Unit
            }

            5 -> (this.receiver as FinalOptionsActivity).finish()

            6 -> {
                val receiver = this.receiver as FinalOptionsActivity
                val value = receiver.viewModel
                val onSubmitted = FinalOptionsActivityCallbacks(receiver, 2)
                val state = value.state
                // The isSubmitting flag is set to true before the launch, so a second trigger
                // while submission is in progress does nothing. If pendingOrder is null, nothing
                // is launched and the flag stays false.
                if (!state.value.isSubmitting) {
                    val pendingOrder = value.pendingOrder
                    if (pendingOrder != null) {
                        state.value = state.value.copy(isSubmitting = true)
                        value.viewModelScope.launch(
                            block = SubmitOptionsCoroutine(value, pendingOrder, onSubmitted, null)
                        )
                    }
                }
                Unit
            }

            7 -> {
                val receiver = this.receiver as PrivacyActivity
                // Initialization must come before isReady. isReady gets a success lambda bound to
                // this activity and a shared error lambda.
                Usercentrics.initialize(receiver, UsercentricsOptions("YOUR_USERCENTRICS_SETTINGS_ID"))
                Usercentrics.isReady(ConsentBannerLambda(receiver, 1), SecondLayerErrorLambda.INSTANCE)
                Unit
            }

            8 -> {
                val receiver = this.receiver as PrivacyActivity
                val baseContext = receiver.baseContext
                val url = "https://${Environment.current.host}/${LocaleUtils.languagePath()}" +
                    "/privacy-policy?example-app=true"
                val intent = Intent(baseContext, WebViewActivity::class.java)
                intent.putExtra("webview_url", url)
                // The intent is built with the base context but started through the activity
                // itself.
                receiver.startActivity(intent)
                Unit
            }

            9 -> (this.receiver as PrivacyActivity).finish()

            10 -> {
                val receiver = this.receiver as MainKustomViewModel
                receiver.viewModelScope.launch(block = RefreshJob(receiver, null))
                Unit
            }

            // Codes 11 and 12 run the same call.
            11 -> MainKustomViewModel.confirmDialog(this.receiver as MainKustomViewModel)
            12 -> MainKustomViewModel.confirmDialog(this.receiver as MainKustomViewModel)

            13 -> {
                val receiver = this.receiver as MainKustomViewModel
                receiver.dismissDialog()
                // The dialog is dismissed before the draft save is launched, so it closes at once
                // and does not wait for the save.
                receiver.viewModelScope.launch(block = SaveDraftCoroutine(receiver, null))
                Unit
            }

            14 -> (this.receiver as MainKustomViewModel).dismissDialog()

            15 -> {
                val receiver = this.receiver as MainKustomViewModel
                receiver.dismissDialog()
                receiver.viewModelScope.launch(block = SaveDraftCoroutine(receiver, null))
                Unit
            }

            16 -> (this.receiver as MainKustomViewModel).dismissDialog()

            17 -> {
                val receiver = this.receiver as MainKustomViewModel
                receiver.dismissDialog()
                // exitState.isRequested is cleared before the exit coroutine starts. Branch 19
                // repeats this sequence.
                receiver.exitState.isRequested = false
                receiver.viewModelScope.launch(block = ExitEditorCoroutine(receiver, null))
                Unit
            }

            18 -> (this.receiver as MainKustomViewModel).dismissDialog()

            19 -> {
                val receiver = this.receiver as MainKustomViewModel
                receiver.dismissDialog()
                receiver.exitState.isRequested = false
                receiver.viewModelScope.launch(block = ExitEditorCoroutine(receiver, null))
                Unit
            }

            20 -> MainKustomViewModel.leaveEditor(this.receiver as MainKustomViewModel)
            21 -> (this.receiver as MainKustomViewModel).dismissDialog()

            22 -> {
                val receiver = this.receiver as GooglePhotosFragment
                receiver.lifecycleScope.launch(block = LogOutFromGooglePhotosCoroutine(receiver, null))
                Unit
            }

            23 -> {
                val receiver = this.receiver as GooglePhotosFragment
                val context = receiver.requireContext()
                val builder = AlertDialogBuilder(context, 0)
                // One string resource serves as both the dialog title and the positive button
                // label.
                val googlePhotosDisconnect = R.string.google_photos_disconnect
                builder.setTitle(googlePhotosDisconnect)
                builder.setMessage(R.string.google_photos_disconnect_message)
                // The positive button runs a new ActionFunction with code 22 bound to the same
                // fragment, so confirming performs branch 22's log-out. A null negative listener
                // means Cancel only closes the dialog.
                builder.setPositiveButton(
                    googlePhotosDisconnect,
                    ActionFunction(
                        0, receiver, GooglePhotosFragment::class.java, "onConfirmLogOutFromGooglePhotos",
                        "onConfirmLogOutFromGooglePhotos()V", 0, 22
                    )
                ).setNegativeButton(R.string.cta_cancel, null).show()
                Unit
            }

            24 -> Xg.n_2.h1((this.receiver as GooglePhotosSelection).photos)

            25 -> {
                val m = (this.receiver as MainKustomViewModel).state
                // copy keeps every other toolbar field and changes only the mode. A new state
                // object is then assigned, so the holder's value is replaced rather than changed
                // in place.
                val toolbar = m.value.toolbar.copy(mode = ToolbarMode.SHOW_COLORS)
                m.value = m.value.copy(toolbar = toolbar)
                Unit
            }

            26 -> {
                val receiver = this.receiver as MainKustomComposeActivity
                val articleId = receiver.articleId()
                val intent = Intent(receiver, EnvelopeEditionActivity::class.java)
                intent.putExtra("article_id", articleId)
                // The envelope screen opens through envelopeLauncher, so its result comes back to
                // this activity. Branch 27 and the else branch use plain startActivity.
                receiver.envelopeLauncher.launch(intent)
                Unit
            }

            27 -> {
                val receiver = this.receiver as MainKustomComposeActivity
                receiver.viewModel()
                receiver.startActivity(Intent(receiver, ChatBotActivity::class.java))
                Unit
            }

            28 -> (this.receiver as MainKustomComposeActivity).onBackPressed()

            else -> {
                // The else branch opens the album preview for the current article and passes the
                // same "article_id" extra as branch 26.
                val receiver = this.receiver as MainKustomComposeActivity
                val articleId = receiver.articleId()
                val intent = Intent(receiver, AlbumPreviewActivity::class.java)
                intent.putExtra("article_id", articleId)
                receiver.startActivity(intent)
                Unit
            }
        }
    }
}

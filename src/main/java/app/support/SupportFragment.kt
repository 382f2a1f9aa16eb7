/*
 * Hosts the support screen in a ComposeView and handles its four contact actions: live chat opens
 * ChatBotActivity, email and WhatsApp go through openUrl, and order info opens WebViewActivity
 * with a help-centre URL fixed when the companion object initializes. The view model is created
 * lazily through a factory from FragmentActionLambda and is read by the compose content.
 */
package app.support

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.session.ApiStateManager
import app.api3.ApiGateway
import app.ui.compose4.buildSettingsState
import com.lanbedor.api.v2.stateful.SettingsState
import android.content.ActivityNotFoundException
import android.content.pm.PackageManager
import app.ui.util.UiUtils
import com.valnoro.polabox.R
import com.valnoro.polabox.chatbot.ChatBotActivity
import com.valnoro.polabox.home.web.WebViewActivity

class SupportFragment : Fragment() {

    /**
     * The by viewModels delegate is lazy, so the factory runs on first access, which happens
     * during composition of the kind 0 content.
     */
    @Suppress("UNCHECKED_CAST")
    val viewModel: ChatBotViewModel by viewModels(
        factoryProducer = FragmentActionLambda(this, 1) as () -> ViewModelProvider.Factory
    )

    companion object {
        @JvmField
        val CATEGORY_URL: String

        init {
            // When no settings are held, fallback settings are built, so a settings object is
            // present to supply lang.
            var apiState: SettingsState? = ApiStateManager.settings
            if (apiState == null) {
                // Read before building the fallback settings.
                ApiGateway.SUPPORTED_LANGUAGES
                apiState = buildSettingsState()
            }
            // The URL is computed once, at class initialization, from lang; later changes to the
            // settings do not alter it.
            val str = "https://support.printshop.example/hc/" + apiState.lang + "/categories/115001947647-Livraison"
            CATEGORY_URL = str
        }

        @JvmStatic
        fun openUrl(context: Context, str: String) {
            // startActivity throws ActivityNotFoundException when no app handles the VIEW intent;
            // onWhatsAppClicked relies on this to fall back from the market scheme to the web
            // store page.
            Intent("android.intent.action.VIEW")
                .also {
                    it.setData(Uri.parse(str))
                    context.startActivity(it)
                }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        val view = ComposeView(context)
        val content = SupportContentLambda(this, 1)
        // The content is SupportContentLambda kind 1, the themed layer, held by
        // composableLambdaInstance under key -971517851.
        view.setContent(composableLambdaInstance(-971517851, true, content) as @Composable () -> Unit)
        return view
    }

    /** The live chat is the chat bot screen. */
    fun onLiveChatClicked() {
        startActivity(Intent(requireContext(), ChatBotActivity::class.java))
    }

    /** E-mails are written on the help centre's contact page. */
    fun onEmailClicked() {
        requireContext().run { openUrl(this, getString(R.string.profile_account_contact_us_zendesk)) }
    }

    /**
     * Opens a WhatsApp chat with the support number of the remote settings; without WhatsApp the
     * store page of the app opens instead (the store app, else the store's web page).
     */
    fun onWhatsAppClicked() {
        val context = requireContext()
        val whatsAppNumber = UiUtils.getDefaultInstance().getString("whatsAppNumber")
        val whatsAppPackage = context.getString(R.string.whatsapp_package)
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed, which
            // leads to the store fallback and to the early return that skips the chat URL.
            context.packageManager.getPackageInfo(whatsAppPackage, PackageManager.GET_ACTIVITIES)
        } catch (e: PackageManager.NameNotFoundException) {
            try {
                openUrl(context, "market://details?id=$whatsAppPackage")
            } catch (e2: ActivityNotFoundException) {
                openUrl(context, "https://play.google.com/store/apps/details?id=$whatsAppPackage")
            }
            return
        }
        // Reached only when the WhatsApp package is found; the number is formatted into the
        // whatsapp_contact_url string.
        openUrl(context, context.getString(R.string.whatsapp_contact_url, whatsAppNumber))
    }

    /** The help centre's shipping category, in the app's web view. */
    fun onOrderAndShippingInfoClicked() {
        // The URL is passed under the webview_url extra.
        startActivity(Intent(requireContext(), WebViewActivity::class.java).putExtra("webview_url", CATEGORY_URL))
    }
}

package app.support

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.animation.AnimationUtils2
import app.session.ApiStateManager
import app.api3.ApiGateway
import app.ui.compose4.buildSettingsState
import com.lanbedor.api.v2.stateful.SettingsState

class SupportFragment : Fragment() {

    /**
     * Kind 1 of FragmentActionLambda builds the factory; the unchecked cast fails only when the
     * factory is used.
     */
    @Suppress("UNCHECKED_CAST")
    val viewModel: ChatBotViewModel by viewModels(
        factoryProducer = FragmentActionLambda(this, 1) as () -> ViewModelProvider.Factory
    )

    companion object {
        @JvmField
        val CATEGORY_URL: String

        // Runs once when the class loads, so the language in CATEGORY_URL stays fixed for the
        // process even if settings change later.
        init {
            var apiState: SettingsState? = ApiStateManager.settings
            // With no stored settings, the language comes from buildSettingsState instead.
            if (apiState == null) {
                // Read before building the fallback settings.
                ApiGateway.SUPPORTED_LANGUAGES
                apiState = buildSettingsState()
            }
            val str = AnimationUtils2.format(
                "https://support.printshop.example/hc/",
                apiState.lang,
                "/categories/115001947647-Livraison"
            )
            CATEGORY_URL = str
        }

        @JvmStatic
        fun openUrl(context: Context, str: String) {
            // startActivity throws ActivityNotFoundException if no app handles VIEW for this Uri.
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
        // Kind 1 applies the theme around the support content.
        val content = SupportContentLambda(this, 1)
        view.setContent(g0.b_2(-971517851, true, content))
        return view
    }
}

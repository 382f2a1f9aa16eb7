/*
 * Hosts a stack of child pages inside one container and serves as the router those pages navigate
 * through. onViewCreated picks the root page from the page_url argument and installs it once,
 * without a back-stack entry. showPage and openUrl then replace the shown child with a page or web
 * view, pushing each onto the back stack under its URL so Back returns to the previous one. Every
 * page gets its view-model type ordinal, URL and back-button flag through Bundle arguments. URLs
 * not opened in-app are handed to an external activity through ACTION_VIEW.
 */
package app.fentezo

import router.FragmentRouter
import app.fentezo.webview.FentezoWebViewFragment
import app.api3.ApiGateway
import app.common.getStringAndTrace
import app.fentezo.page.FentezoHostFragment
import app.fentezo.page.ViewModelType
import app.fentezo.page.newPage
import app.resources9.AppPreferences
import app.resources9.ExperimentVariant
import app.session.ApiStateManager
import app.ui.compose4.buildSettingsState
import app.ui.util.setAnimationsFromResource
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.lanbedor.api.v2.stateful.SettingsState
import com.valnoro.polabox.R

/**
 * Hosts stacked pages in R.id.fentezo_layout_container; each pushed page or web view replaces the
 * one shown.
 */
class FentezoFragment : Fragment(), FragmentRouter {

    lateinit var pageUrl: String


    override fun showPage(pageUrl: String, viewModelType: ViewModelType) {
        // Pages pushed here pass false for show_back_btn, while the root pages built in
        // onViewCreated pass true.
        val fentezoPage = viewModelType.newPage().apply {
            arguments = Bundle().apply {
                // The enum travels as its ordinal, so the receiving page must map the int back
                // using the same ViewModelType order.
                putInt("view_model_type", viewModelType.ordinal)
                putString("page_url", pageUrl)
                putBoolean("show_back_btn", false)
            }
        }
        // allowStateLoss lets the commit run after state has been saved, but the change can then
        // be lost if the fragment is recreated.
        childFragmentManager
            .commit(allowStateLoss = true) {
                setAnimationsFromResource(resources, R.array.anim_slide_both)
                replace(R.id.fentezo_layout_container, fentezoPage)
                // The back-stack entry is named by the page URL, so popping by that name returns
                // to this entry.
                addToBackStack(pageUrl)
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fentezo_layout_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // For example, a URL containing home opens that same URL, or home-catalog under VERSION_B.
        // Any other URL, such as product/5, opens catalog instead.
        val url = requireArguments().getStringAndTrace("page_url")
        val fragment =
            if (url.contains("home")) {
                if (AppPreferences.variant() == ExperimentVariant.VERSION_B) {
                    FentezoHostFragment::class.java.newInstance().apply {
                        arguments = Bundle().apply {
                            putInt("view_model_type", ViewModelType.COLLECTION.ordinal)
                            putString("page_url", "home-catalog")
                            putBoolean("show_back_btn", true)
                        }
                    }
                } else {
                    FentezoHostFragment::class.java.newInstance().apply {
                        arguments = Bundle().apply {
                            putInt("view_model_type", ViewModelType.COLLECTION.ordinal)
                            putString("page_url", url)
                            putBoolean("show_back_btn", true)
                        }
                    }
                }
            } else {
                FentezoHostFragment::class.java.newInstance().apply {
                    arguments = Bundle().apply {
                        putInt("view_model_type", ViewModelType.COLLECTION.ordinal)
                        putString("page_url", "catalog")
                        putBoolean("show_back_btn", true)
                    }
                }
            }

        // Not added to the back stack, so the root page cannot be popped. It is added only when no
        // child is shown yet.
        if (childFragmentManager.findFragmentById(R.id.fentezo_layout_container) == null) childFragmentManager.commit(allowStateLoss = true) {
            replace(R.id.fentezo_layout_container, fragment)
        }
    }

    companion object {
        const val DEFAULT_VIEW_TYPE = 0

        /**
         * Each default is computed once, when the companion is first loaded. It uses the saved
         * settings if present, otherwise those from buildSettingsState, and is lowercased.
         */
        private val DEFAULT_LANGUAGE_ISO_CODE = (ApiStateManager.settings
            ?: buildSettingsState())
            .lang.lowercase()

        private val DEFAULT_CURRENCY = (ApiStateManager.settings
            ?: buildSettingsState())
            .currency.lowercase()

        private val DEFAULT_COUNTRY = (ApiStateManager.settings
            ?: buildSettingsState())
            .country.lowercase()

    }

    // Shows the URL in an in-app web view, or hands it to an external app that can open it.
    override fun openUrl(url: String, isWebView: Boolean) {
        if (isWebView) {
            // The web view also goes onto the back stack under its URL, so Back returns to the
            // page that opened it.
            val fragment = FentezoWebViewFragment::class.java.newInstance().apply {
                arguments = Bundle().apply {
                    putString("webview_url", url)
                }
            }
            childFragmentManager
                .commit(allowStateLoss = true) {
                    setAnimationsFromResource(resources, R.array.anim_slide_both)
                    replace(R.id.fentezo_layout_container, fragment)
                    addToBackStack(url)
                }
        } else {
            val context = requireContext()
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            // When no activity can handle the URI, nothing happens, which avoids an
            // ActivityNotFoundException from startActivity.
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            }
        }
    }
}

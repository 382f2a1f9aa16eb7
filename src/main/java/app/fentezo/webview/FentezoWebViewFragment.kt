/*
 * Shows a web page inside the app and can turn a web URL into in-app navigation. onViewCreated
 * reads the URL from the fragment arguments, sets up the toolbar and a JavaScript-enabled WebView,
 * then loads the page. navigateToLink has the API resolve a URL, converts the result to a
 * Destination and routes it through ContentExporter with the parent fragment's and the activity's
 * routers. On failure it logs the error instead of throwing.
 */
package app.fentezo.webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import api.fentezo.models.ApiDestination
import app.api3.SessionRepository
import app.common.getStringAndTrace
import app.ui.setupFragmentToolbar
import app.lambda.ContentExporter
import app.webview.AppWebViewClient
import com.lanbedor.fentezo.router.Destination
import com.valnoro.polabox.R
import logging.Logger2
import router.AppRouter
import router.FragmentRouter
import router.fromApi

@SuppressLint("SetJavaScriptEnabled")
class FentezoWebViewFragment : Fragment() {

    /**
     * Must be called from a coroutine because resolveLink is awaited. It needs a parent fragment
     * that implements FragmentRouter and an attached activity that implements AppRouter; otherwise
     * the resulting exception is caught below.
     */
    suspend fun navigateToLink(webviewUrl: String) {
        val activityRouter: AppRouter
        val apiDestination: ApiDestination
        try {
            apiDestination = SessionRepository.getApiService().miscApi.resolveLink(webviewUrl)

            val destination = Destination.fromApi(apiDestination)
            val router = parentFragment as? FragmentRouter
                ?: throw IllegalArgumentException("Required value was null.")
            activityRouter =
                requireActivity() as? AppRouter
                ?: throw IllegalArgumentException("Parent activity should implement OuterRouter")

            ContentExporter(router, activityRouter).navigate(destination, null)
        } catch (e: Exception) {
            // Wrapping keeps the original error as the cause, so the log holds both the URL and
            // the underlying stack trace. Nothing is rethrown, so callers see a normal return even
            // when navigation failed.
            val throwable = Exception("Failed to retrieve navigation link from : $webviewUrl", e)
            Logger2.error("FentezoWebViewFragment", "Failed to retrieve navigation link from : $webviewUrl", throwable)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fentezo_web_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val webView = view.findViewById<WebView>(R.id.webview)
        // The map is empty, so the page loads with no extra request headers.
        val additionalHttpHeaders: Map<String, String> = HashMap()

        val webviewUrl: String = getStringAndTrace(requireArguments(), "webview_url")
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)

        setupFragmentToolbar(toolbar, true)
        toolbar.title = ""

        // The client is set before loadUrl so that it also handles the first page load.
        webView.webViewClient = AppWebViewClient(this)
        webView.settings.domStorageEnabled = true
        webView.settings.javaScriptEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true

        webView.loadUrl(webviewUrl, additionalHttpHeaders)
    }
}

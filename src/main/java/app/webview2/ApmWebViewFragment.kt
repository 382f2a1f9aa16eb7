/*
 * Shows a web page in a fragment that has a toolbar and a loading spinner. onCreateView inflates
 * the layout and binds its views by id. onViewCreated loads the "target_url" argument through a
 * RedirectWebViewClient. That client hides the loader when a page finishes and passes return URLs
 * back, which are published to the parent fragment manager under the "onRedirectionUrl" result
 * key. The binding exists only from onCreateView until onDestroyView.
 */
package app.webview2

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.common.getStringAndTrace
import app.resources8.LayoutIds
import app.resources8.ViewIds
import app.databinding.ApmWebViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout

class ApmWebViewFragment: Fragment() {

    /**
     * It is nullable because onDestroyView clears it, and the safe calls make late WebView
     * callbacks do nothing after that.
     */
    var binding: ApmWebViewBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutIds.fragment_apm_webview_container, container, false)
        // Find the views
        val app_bar_layout = ViewBindings.findChildViewById<View>(view, ViewIds.app_bar_layout) as AppBarLayout?
        val loader = ViewBindings.findChildViewById<View>(view, ViewIds.loader) as ProgressBar?
        val toolbar = ViewBindings.findChildViewById<View>(view, ViewIds.toolbar) as Toolbar?
        val webview = ViewBindings.findChildViewById<View>(view, ViewIds.webview) as WebView?
        // Check for missing views
        val missingId: Int
        // The first missing view in this order is the one reported, and app_bar_layout must be
        // present even though the binding does not keep it.
        when {
            app_bar_layout == null -> missingId = ViewIds.app_bar_layout
            loader == null -> missingId = ViewIds.loader
            toolbar == null -> missingId = ViewIds.toolbar
            webview == null -> missingId = ViewIds.webview
            else -> { // Else, we're good
                binding = ApmWebViewBinding(
                    view as ConstraintLayout,
                    loader,
                    toolbar,
                    webview,
                    1
                )
                return view
            }
        }
        // This is reached only when a view is missing, and the message names that view's resource.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(missingId)
            )
        )
    }

    override fun onDestroyView() {
        // Cleared so that hideLoader and the listeners no longer reach the destroyed views.
        binding = null
        super.onDestroyView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.toolbar?.setNavigationOnClickListener {
            // Goes through the activity's dispatcher, so any registered back callbacks still run.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding?.webView?.let { webView ->
            val url = getStringAndTrace(requireArguments(), "target_url")
            webView.settings.javaScriptEnabled = true
            webView.webViewClient = RedirectWebViewClient(this::onRedirectionUrl, this::hideLoader)
            webView.loadUrl(url)
        }
    }

    private fun onRedirectionUrl(url: String) {
        // parentFragmentManager throws when the fragment is not attached, so late redirects are
        // dropped.
        if (!isAdded) return
        parentFragmentManager.setFragmentResult("onRedirectionUrl", Bundle().apply { putString("url", url) })
    }

    private fun hideLoader() {
        // GONE, so the loader also gives up its layout space.
        binding?.loader?.visibility = View.GONE
    }

}

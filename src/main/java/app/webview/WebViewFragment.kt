/*
 * Shows one URL from the fragment arguments in a web view under the app toolbar, with JavaScript
 * and DOM storage on. onCreateView inflates the layout and builds the binding by hand.
 * onViewCreated then sets up the toolbar, installs an AppWebViewClient that reads binding to hide
 * the spinner, and loads target_url. onDestroyView drops the binding, and the home menu item acts
 * as back.
 */
package app.webview

import analytics2.Tracker
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.common.getStringAndTrace
import app.databinding.ApmWebViewBinding
import app.ui.setupFragmentToolbar
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.valnoro.polabox.R

@SuppressLint("SetJavaScriptEnabled")
class WebViewFragment : Fragment() {
    /**
     * Non-null only from onCreateView to onDestroyView; AppWebViewClient reads it too, so it is
     * always accessed with safe calls.
     */
    var binding: ApmWebViewBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets onOptionsItemSelected receive the toolbar's home item.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_webview, container, false)
        // Id of the first required view that is not found
        var missingId = R.id.app_bar_layout
        if ((ViewBindings.findChildViewById<View>(view, R.id.app_bar_layout) as AppBarLayout?) != null) {
            missingId = R.id.spinner
            val spinner = ViewBindings.findChildViewById<View>(view, R.id.spinner) as ProgressBar?
            if (spinner != null) {
                missingId = R.id.toolbar
                val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar) as Toolbar?
                if (toolbar != null) {
                    missingId = R.id.web_view
                    val webView = ViewBindings.findChildViewById<View>(view, R.id.web_view) as WebView?
                    if (webView != null) {
                        // The root view is cast to ConstraintLayout; any other root type would
                        // throw ClassCastException.
                        val root = view as ConstraintLayout
                        binding = ApmWebViewBinding(root, spinner, toolbar, webView, 0)
                        return root
                    }
                }
            }
        }
        // Reached only when one of the four required views was not found.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    override fun onDestroyView() {
        // Dropping the binding releases the destroyed views while the fragment instance itself
        // lives on.
        binding = null
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            activity?.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read args
        val settings = requireArguments()

        val targetUrl = settings.getStringAndTrace("target_url")

        // onCreateView either sets binding or throws, so this block runs whenever the view exists.
        binding?.let {
            val hideShadow = false
            setupFragmentToolbar(it.toolbar, hideShadow, )

            // Keep navigation in-app instead of opening a new browser
            it.webView.webViewClient = AppWebViewClient(this)
            it.webView.settings.javaScriptEnabled = true
            it.webView.settings.domStorageEnabled = true
            it.webView.settings.javaScriptCanOpenWindowsAutomatically = true

            // Load target URL
            it.webView.loadUrl(targetUrl)
        }

        // Tracked as account_cgu whatever URL was loaded.
        Tracker.trackScreenViewed("account_cgu")
    }
}

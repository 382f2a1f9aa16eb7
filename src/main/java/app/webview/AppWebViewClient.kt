/*
 * Handles web view page, error and link callbacks by checking the runtime type of the target, with
 * branches tried in the order written. A WebViewFragment target hides its spinner when a page
 * finishes or fails, and hands mailto and tel links to send and dial intents. A
 * FentezoWebViewFragment target tracks finished pages and sends same-site links to in-app
 * navigation. An ActivityCallback target is invoked when a page finishes and opens non-web links
 * as intents. A plain WebView target is hidden and its links are opened by a view intent, and any
 * other target gets the default WebViewClient behaviour.
 */
package app.webview

import analytics2.Tracker
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.MailTo
import android.net.Uri
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import app.article.LocalizedLinkResolver
import app.article.cache.DispatchLambda
import app.ui.util.UiUtils
import app.environment.Environment
import app.fentezo.webview.FentezoWebViewFragment
import logging.Logger2
import app.scheduler.ActivityCallback
import app.tracking.screens.ScreenViewBuilder
import kotlinx.coroutines.launch
import java.net.URISyntaxException

/**
 * WebViewClient shared by the app's web views; the type of [target] selects
 * how pages and links are handled.
 */
class AppWebViewClient(
    private val target: Any,
) : WebViewClient() {

    /**
     * The ActivityCallback branch does not call super; it only casts the target to a function and
     * invokes it.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        when (target) {
            is WebViewFragment -> {
                super.onPageFinished(view, url)

                // binding is set to null when the fragment's view is destroyed, so the safe calls
                // turn a late callback into a no-op.
                target.binding?.spinner?.visibility = View.GONE
            }

            is FentezoWebViewFragment -> {
                super.onPageFinished(view, url)

                // Only a non-null URL is tracked, as an external_page screen view.
                if (url != null) {
                    Tracker.track(ScreenViewBuilder(12, "external_page", DispatchLambda(url, 16)))
                }
            }

            is ActivityCallback -> {
                (target as () -> Unit).invoke()
            }

            else -> super.onPageFinished(view, url)
        }
    }

    /**
     * Hiding the spinner here as well keeps it from spinning after a failed load.
     */
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        when (target) {
            is WebViewFragment -> {
                super.onReceivedError(view, request, error)

                target.binding?.spinner?.visibility = View.GONE
            }

            else -> super.onReceivedError(view, request, error)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return when (target) {
            is WebViewFragment -> target.handleMailOrTel(request?.url?.toString())

            is FentezoWebViewFragment -> {
                // If request is null, toString on the null url gives the text "null" rather than a
                // null string.
                val url = request?.url.toString()
                // In-app path for the link, or the configured home path
                val path = LocalizedLinkResolver.resolve(url).takeIf { !it.isBlank() } ?: run {
                    // homePath stays "home" unless homeUrl is non-empty; any exception while
                    // reading homeUrl also leaves "home".
                    var homePath = "home"
                    try {
                        val homeUrl = UiUtils.getDefaultInstance().getString("homeUrl")
                        if (homeUrl.length != 0) {
                            homePath = homeUrl
                        }
                    } catch (e: Exception) {
                        // Keep the default home path
                    }
                    homePath
                }
                // Same-site means only that the URL starts with the current environment's base
                // URL.
                val isOtherSite = !url.startsWith(Environment.current.baseUrl)
                // mailto is tested first because a mailto link lacks the base URL prefix and would
                // otherwise be treated as another site.
                if (url.startsWith("mailto:")) {
                    view?.context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(request?.url.toString())))
                } else if (isOtherSite) {
                    // Other sites are loaded in this same web view, not in an external browser.
                    view?.loadUrl(url)
                } else {
                    // Runs in the fragment's lifecycle scope, so it is cancelled when the fragment is
                    // destroyed.
                    target.lifecycleScope.launch { target.navigateToLink(path) }
                }
                // Every case in this branch returns true, because each path above has already
                // loaded, navigated or launched the link itself.
                true
            }

            is ActivityCallback -> {
                // Open non-web links as intents, or load their browser fallback URL
                val url = request!!.url.toString()
                // http and https URLs return false so the web view loads them itself.
                if (URLUtil.isNetworkUrl(url)) {
                    false
                } else {
                    val activity = view!!.context
                    try {
                        // Non-network URLs are parsed as intent URIs; a malformed one throws
                        // URISyntaxException, which is caught below.
                        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        // Only let web content open browsable activities
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        // With component and selector cleared, the activity is chosen only by
                        // action, data and categories, not named by the URI.
                        intent.component = null
                        intent.selector = null
                        val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                        // An http or https browser_fallback_url extra takes precedence over launching the intent.
                        if (fallbackUrl != null && URLUtil.isNetworkUrl(fallbackUrl)) {
                            view.loadUrl(fallbackUrl)
                        } else {
                            activity.startActivity(intent)
                        }
                    } catch (e: URISyntaxException) {
                        Logger2.error("ChatBotWebViewClient", "Not an intent URL", e)
                    } catch (e: ActivityNotFoundException) {
                        Logger2.error("ChatBotWebViewClient", "Application not installed on device!", e)
                    }
                    // The link is reported as handled even when parsing or launching failed and
                    // only a log entry was written.
                    true
                }
            }

            else -> super.shouldOverrideUrlLoading(view, request)
        }
    }

    /**
     * A WebView target always sends the link out of the app: the target is hidden and the URL is
     * passed to an ACTION_VIEW intent.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return when (target) {
            is WebViewFragment -> target.handleMailOrTel(url)

            is WebView -> {
                // Hide webview and open in browser
                target.visibility = View.GONE
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                val context = view!!.context
                context.startActivity(intent)
                true
            }

            else -> super.shouldOverrideUrlLoading(view, url)
        }
    }

    /**
     * Returns true only for mailto: and tel: URLs; a null URL or any other scheme returns false so
     * the web view loads it.
     */
    private fun WebViewFragment.handleMailOrTel(url: String?): Boolean {
        if (url == null) return false

        if (url.startsWith("mailto:")) {
            val mailTo = MailTo.parse(url)
            val email = Intent(Intent.ACTION_SEND)
            email.type = "text/plain"
            // Only the To address of the mailto is passed on; its subject and body are not copied
            // into the intent.
            email.putExtra(Intent.EXTRA_EMAIL, arrayOf(mailTo.to))
            // If the fragment has no context, nothing is started but the link still counts as
            // handled.
            context?.startActivity(email)
            return true
        } else if (url.startsWith("tel:")) {
            val tel = Intent(Intent.ACTION_DIAL, Uri.parse(url))
            context?.startActivity(tel)
            return true
        } else {
            return false
        }
    }
}

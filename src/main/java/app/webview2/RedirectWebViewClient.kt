package app.webview2

import android.webkit.WebView
import android.webkit.WebViewClient

class RedirectWebViewClient(
    val onRedirectionUrl: (String) -> Unit,
    val hideLoader: () -> Unit
): WebViewClient() {
    /**
     * Returning false lets the WebView load every URL itself, so the return URL is only seen in
     * onPageFinished.
     */
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        url: String?
    ): Boolean = false

    override fun onPageFinished(view: WebView, url: String?) {
        hideLoader()
        view.loadUrl("javascript:alert(functionThatReturnsSomething())")
        // The loader is hidden even for a null URL; only a URL starting with the return scheme reaches
        // onRedirectionUrl.
        if (url == null) return
        if (url.startsWith("processout://processout.return"))
            onRedirectionUrl(url)
    }
}

/*
 * Effect handing a WebView to the recap screen for display in its container.
 */
package app.checkout

import android.webkit.WebView

class WebViewEffect(val webView: WebView) : PaymentEffect()

package webchrome

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/** Hands a page's file request to [onFileRequested], which must answer the callback once. */
class AppWebChromeClient(
    private val onFileRequested: (ValueCallback<Array<Uri>>) -> Unit,
) : WebChromeClient() {
    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams?,
    ): Boolean {
        onFileRequested(filePathCallback)
        return true
    }
}

/*
 * Shows a page full screen: a top bar with an empty title and a close button that calls onClose,
 * then a WebView filling the rest, which AndroidView's factory configures and then points at url.
 */
package webview

import android.annotation.SuppressLint
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/** A web page in a Compose screen: a bar whose close button calls [onClose], above the page, whose links open in place. */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebViewScreen(url: String, onClose: () -> Unit) {
    Column(modifier = Modifier.fillMaxSize()) {
        TopAppBar(
            title = { Text(text = "") },
            navigationIcon = { IconButton(onClick = onClose) { Icon(Icons.Filled.Close, contentDescription = null) } },
        )
        // The factory runs only when the view is first created and there is no update block, so a
        // different url passed on recomposition does not reload the page.
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    // A plain WebViewClient lets the WebView load each clicked link itself instead
                    // of handing it to another app.
                    webViewClient = WebViewClient()
                    settings.javaScriptEnabled = true
                    // DOM storage gives the page localStorage and sessionStorage.
                    settings.domStorageEnabled = true
                    loadUrl(url)
                }
            },
            modifier = Modifier.fillMaxSize(),
        )
    }
}

/*
 * Full-screen WebView under the app toolbar. It loads the URL from the webview_url extra, or the
 * site URL from resources when the extra is absent, and always sends the site URL as the Referer
 * header.
 */
package com.valnoro.polabox.home.web

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import appbar.ToolbarHelpers.setupActivityToolbar
import com.valnoro.polabox.R
import web.WebViewClient2

@SuppressLint("SetJavaScriptEnabled")
class WebViewActivity : AppCompatActivity() {

  /**
   * Read lazily from resources on first use, which happens in onCreate once the application
   * context is available.
   */
  private val refererUrl: String by lazy { applicationContext.getString(R.string.polabox_url) }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.activity_web_view)

    val webView = findViewById<WebView>(R.id.webview)
    val extraHeaders: MutableMap<String, String> = HashMap()

    val toolbar = findViewById<Toolbar>(R.id.toolbar)
    setupActivityToolbar(this, toolbar)

    // The page given in "webview_url" (else the site itself) is loaded with the site as Referer.
    extraHeaders["Referer"] = refererUrl
    webView.webViewClient = WebViewClient2()
    // DOM storage and JavaScript, including windows opened by script, are enabled before the first
    // load.
    webView.settings.domStorageEnabled = true
    webView.settings.javaScriptEnabled = true
    webView.settings.javaScriptCanOpenWindowsAutomatically = true
    webView.loadUrl(intent.getStringExtra("webview_url") ?: refererUrl, extraHeaders)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      // The toolbar's up arrow arrives as android.R.id.home, is treated as Back and is reported as
      // consumed.
      android.R.id.home -> {
        onBackPressed()
        return true
      }

      else -> super.onOptionsItemSelected(item)
    }

  }
}

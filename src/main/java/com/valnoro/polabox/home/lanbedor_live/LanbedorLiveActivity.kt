/*
 * Shows a fixed event web page inside the app. onCreate inflates the layout, sets up the toolbar
 * with a logo and an up button, and enables JavaScript and DOM storage on the WebView. It then
 * loads the page with a Referer header. The toolbar's up item is handled as a back press.
 */
package com.valnoro.polabox.home.lanbedor_live

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.lanbedor.crunchz.toolbar.CzToolbar
import com.valnoro.polabox.R
import com.valnoro.polabox.shared.ToolbarHelper

@SuppressLint("SetJavaScriptEnabled")
class LanbedorLiveActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_lanbedor_live_category)

        val toolbar = findViewById<CzToolbar>(R.id.lanbedor_live_toolbar)
        val lanbedorLiveWebView = findViewById<WebView>(R.id.lanbedor_live_webview)

        // The same address is sent as the Referer header; loadUrl passes this map with the
        // request.
        val extraHeaders = hashMapOf("Referer" to "https://events.example/location-app?origin=app-android")

        ToolbarHelper.setupToolbar(this, toolbar, R.drawable.logo__lanbedor, true)

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        lanbedorLiveWebView.webViewClient = WebViewClient()
        lanbedorLiveWebView.settings.domStorageEnabled = true
        lanbedorLiveWebView.settings.javaScriptEnabled = true
        lanbedorLiveWebView.settings.setJavaScriptCanOpenWindowsAutomatically(true)
        lanbedorLiveWebView.loadUrl("https://events.example/location-app?origin=app-android", extraHeaders)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the toolbar's up arrow and is treated as back; every other item
        // gets the default handling.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }
}

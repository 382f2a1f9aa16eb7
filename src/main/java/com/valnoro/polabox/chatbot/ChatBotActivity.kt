package com.valnoro.polabox.chatbot

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.activity.result.contract.ActivityResultContracts
import appbar.ToolbarHelpers
import base.BaseCompatActivity
import bindings.LayoutBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.valnoro.polabox.R
import text.CharsetConstants
import webchrome.AppWebChromeClient
import app.webview.AppWebViewClient
import app.scheduler.ActivityCallback

/**
 * Hosts a chat page loaded from assets and answers the page's file requests with a single image
 * picked through a chooser.
 */
class ChatBotActivity : BaseCompatActivity() {

    lateinit var binding: LayoutBinding
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Every result answers the stored callback and then clears it, so one page request gets
     * exactly one answer.
     */
    val filePickerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val data: Intent? = result.data
            val resultUri: Uri? = data?.data
            if (resultUri != null) {
                val results = arrayOf(resultUri)
                filePathCallback?.onReceiveValue(results)
                filePathCallback = null
                return@registerForActivityResult
            }
        }
        // A cancelled pick, a non-OK result or a missing URI all answer null, which leaves the
        // page able to ask for a file again.
        filePathCallback?.onReceiveValue(null)
        filePathCallback = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflate the layout and bind its required child views
        val view = layoutInflater.inflate(R.layout.activity_chat_bot, null, false)
        // missingId is moved forward before each lookup, so the exception names the first child
        // view that is absent.
        var missingId = R.id.app_bar_layout
        if ((ViewBindings.findChildViewById<View>(view, R.id.app_bar_layout) as AppBarLayout?) != null) {
            missingId = R.id.loader
            val loader = ViewBindings.findChildViewById<View>(view, R.id.loader) as CircularProgressIndicator?
            if (loader != null) {
                missingId = R.id.toolbar
                val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar) as Toolbar?
                if (toolbar != null) {
                    missingId = R.id.webView
                    val webView = ViewBindings.findChildViewById<View>(view, R.id.webView) as WebView?
                    if (webView != null) {
                        val root = view as ConstraintLayout
                        binding = LayoutBinding(root, loader, toolbar, webView, 28)
                        setContentView(root)
                        val bindingToolbar = binding.secondaryChild as Toolbar
                        ToolbarHelpers.setupActivityToolbar(this, bindingToolbar, true, 4)
                        bindingToolbar.setNavigationOnClickListener { finish() }
                        // Clients, settings and the asset page are set up only on a fresh start;
                        // after recreation the WebView restores its saved state instead.
                        if (savedInstanceState == null) {
                            (binding.primaryChild as CircularProgressIndicator).setVisibility(View.VISIBLE)
                            val appWebViewClient = AppWebViewClient(ActivityCallback(0, this, ChatBotActivity::class.java, "onWebViewLoaded", "onWebViewLoaded()V", 0, 0))
                            val bindingWebView = binding.tertiaryChild as WebView
                            bindingWebView.setWebViewClient(appWebViewClient)
                            bindingWebView.setWebChromeClient(AppWebChromeClient(::requestStoragePermission))
                            bindingWebView.clearCache(true)
                            val webSettings: WebSettings = bindingWebView.getSettings()
                            webSettings.setJavaScriptEnabled(true)
                            webSettings.setDomStorageEnabled(true)
                            webSettings.setCacheMode(2)
                            webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
                            webSettings.setAllowFileAccess(true)
                            webSettings.setAllowContentAccess(true)
                            val readText = getApplicationContext().getAssets().open("hello_my_bot.html")
                                .bufferedReader(CharsetConstants.defaultCharset)
                                .use { it.readText() }
                            // The asset base URL lets relative references in the HTML resolve
                            // against the app's assets folder.
                            bindingWebView.loadDataWithBaseURL("file:///android_asset/", readText, "text/html", "utf-8", null)
                        } else {
                            (binding.tertiaryChild as WebView).restoreState(savedInstanceState)
                        }
                        return
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Hides the indicator made visible before the page load began.
     */
    private fun onWebViewLoaded() {
        (binding.primaryChild as CircularProgressIndicator).setVisibility(View.GONE)
    }

    /**
     * The callback is stored before any prompt, so a picker launched after the permission is
     * granted can still answer it.
     */
    private fun requestStoragePermission(filePathCallback: ValueCallback<Array<Uri>>) {
        this.filePathCallback = filePathCallback
        // The read-storage check runs only on API 23 to 33; outside that range the picker opens
        // directly.
        if (Build.VERSION.SDK_INT in 23..33 &&
            ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != 0
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf("android.permission.READ_EXTERNAL_STORAGE"),
                200
            )
            return
        }
        launchFilePicker()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 200 must match the request code in requestStoragePermission; only a granted first result
        // opens the picker.
        if (requestCode == 200 && grantResults.isNotEmpty() && grantResults[0] == 0) {
            launchFilePicker()
        } else if (requestCode == 200) {
            filePathCallback?.onReceiveValue(null)
            filePathCallback = null
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        (binding.tertiaryChild as WebView).saveState(outState)
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        (binding.tertiaryChild as WebView).saveState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        (binding.tertiaryChild as WebView).restoreState(savedInstanceState)
    }

    /**
     * GET_CONTENT with OPENABLE offers only images that can be opened as a stream.
     */
    fun launchFilePicker() {
        val intent = Intent("android.intent.action.GET_CONTENT")
        intent.addCategory("android.intent.category.OPENABLE")
        intent.setType("image/*")
        val createChooser: Intent = Intent.createChooser(intent, getString(R.string.hellomybot_share_file_intent))
        filePickerLauncher.launch(createChooser)
    }

    /**
     * Back walks the WebView history first and leaves the activity only when no page is left.
     */
    override fun onBackPressed() {
        val webView = binding.tertiaryChild as WebView
        if (webView.canGoBack()) {
            webView.goBack()
            return
        }
        super.onBackPressed()
    }
}

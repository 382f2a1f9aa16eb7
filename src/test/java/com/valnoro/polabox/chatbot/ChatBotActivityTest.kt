package com.valnoro.polabox.chatbot

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.valnoro.polabox.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The chat bot page comes from the app's assets, and a file pick answers the page once; its loader and links. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatBotActivityTest {

    @Test
    fun pageFromAssetsAndPickedFileAnswersThePageOnce() {
        val activity = Robolectric.buildActivity(ChatBotActivity::class.java).setup().get()
        // `lastLoadDataWithBaseURL` records the latest `loadDataWithBaseURL` call, so the page
        // came from a string, not from a URL load.
        val loaded = shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL
        assertEquals("file:///android_asset/", loaded.baseUrl)
        assertTrue(loaded.data.isNotEmpty())

        val answers = mutableListOf<Array<Uri>?>()
        // Records each delivery; `answers.single()` later proves there was exactly one.
        activity.filePathCallback = android.webkit.ValueCallback { answers += it }
        activity.launchFilePicker()
        val picked = Uri.parse("content://media/external/images/1")
        // The picker request is taken from the shadow's queue, and its intent routes the result
        // back.
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picked))
        // The result intent's data URI arrives as a one-element array.
        assertEquals(listOf(picked), answers.single()!!.toList())
        assertNull(activity.filePathCallback)
    }

    /** The loader hides once the page has loaded; an https link is left to the web view (not loaded a second time by the client);
     *  an intent:// link loads its browser fallback, or else opens as a browsable intent. */
    @Test
    fun loadedPageHidesTheLoaderAndIntentLinksAreHandled() {
        val activity = Robolectric.buildActivity(ChatBotActivity::class.java).setup().get()
        val webView = activity.findViewById<WebView>(R.id.webView)
        val client = shadowOf(webView).webViewClient
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.loader).visibility)
        // Called directly; no real page load takes place.
        client.onPageFinished(webView, "file:///android_asset/")
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loader).visibility)

        // `false` hands the link back to the web view, and `lastLoadedUrl` stays null because the
        // client did not call `loadUrl`.
        assertFalse(client.shouldOverrideUrlLoading(webView, link("https://www.printshop.example/en/contact")))
        assertNull(shadowOf(webView).lastLoadedUrl)
        val fallback = "https://www.printshop.example/en/help"
        // The fallback sits Uri-encoded inside the intent URI; the client returns true and loads
        // the decoded value.
        assertTrue(client.shouldOverrideUrlLoading(webView, link("intent://chat/#Intent;scheme=whatsapp;S.browser_fallback_url=${Uri.encode(fallback)};end")))
        assertEquals(fallback, shadowOf(webView).lastLoadedUrl)
        // With no fallback, the scheme named in the intent URI replaces intent, giving the data
        // string checked below, and the intent is started with `CATEGORY_BROWSABLE`.
        assertTrue(client.shouldOverrideUrlLoading(webView, link("intent://chat/#Intent;scheme=whatsapp;end")))
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("whatsapp://chat/", opened.dataString)
        assertTrue(opened.hasCategory(Intent.CATEGORY_BROWSABLE))
    }

    private fun link(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}

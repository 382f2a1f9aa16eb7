package com.valnoro.polabox.chatbot

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import com.valnoro.polabox.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** I4: the chat bot page comes from the app's assets, and a file pick answers the page once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatBotActivityTest {

    @Test
    fun pageFromAssetsAndPickedFileAnswersThePageOnce() {
        val activity = Robolectric.buildActivity(ChatBotActivity::class.java).setup().get()
        val loaded = shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL
        assertEquals("file:///android_asset/", loaded.baseUrl)
        assertTrue(loaded.data.isNotEmpty())

        val answers = mutableListOf<Array<Uri>?>()
        activity.filePathCallback = android.webkit.ValueCallback { answers += it }
        activity.launchFilePicker()
        val picked = Uri.parse("content://media/external/images/1")
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picked))
        assertEquals(listOf(picked), answers.single()!!.toList())
        assertNull(activity.filePathCallback)
    }
}

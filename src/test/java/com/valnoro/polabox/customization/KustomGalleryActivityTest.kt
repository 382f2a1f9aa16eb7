package com.valnoro.polabox.customization

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookActivity
import com.facebook.FacebookSdk
import com.facebook.internal.CallbackManagerImpl
import com.lanbedor.model.photo.PhotoProvider
import com.lanbedor.model.photo.UserPicture
import com.valnoro.polabox.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import testing.GraphConnections
import testing.JobSteps
import java.time.Duration

/** The older picker's Facebook source lists the stand-in Graph's albums and photos; the photos picked are the screen's result. */
@RunWith(RobolectricTestRunner::class)
class KustomGalleryActivityTest {

    @After
    fun reset() {
        AccessToken.setCurrentAccessToken(null)
        JobSteps.reset()
    }

    private fun RecyclerView.rowText(position: Int): String? =
        findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(R.id.kustom_gallery_item_text)?.text?.toString()

    /** The screen started as its companion starts it, its Facebook source opened. */
    private fun openFacebook(maxPhotoCount: Int): KustomGalleryActivity {
        StubServer.start()
        JobSteps.reset()
        GraphConnections.install()
        // The selection store is process-wide: each test picks into a selection of its own.
        val params = KustomGalleryActivity.Params("prints", "fb-${System.nanoTime()}", 1, 1, maxPhotoCount, false, false, true, "slot-1")
        val intent = KustomGalleryActivity.createIntent(RuntimeEnvironment.getApplication(), params)
        val activity = Robolectric.buildActivity(KustomGalleryActivity::class.java, intent).setup().get()
        activity.findViewById<View>(R.id.kustom_gallery_source_facebook).performClick()
        return activity
    }

    /** For a user signed in to Facebook, the Holidays album's photos. */
    private fun openHolidays(maxPhotoCount: Int): Pair<KustomGalleryActivity, RecyclerView> {
        // Facebook's login is not rebuilt: the user holds a token for the stand-in's account.
        AccessToken.setCurrentAccessToken(
            AccessToken("fb-user-token", FacebookSdk.getApplicationId(), "10001", listOf("user_photos"), null, null,
                AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null)
        )
        val activity = openFacebook(maxPhotoCount)
        val rows = activity.findViewById<RecyclerView>(R.id.kustom_gallery_items)
        JobSteps.waitFor({ "albums" }) { rows.rowText(0)?.takeIf { it.startsWith("Holidays") } }
        assertEquals(listOf("Holidays", "Family", "Drafts"), (0..2).map { rows.rowText(it)!!.lineSequence().first() })
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        JobSteps.waitFor({ "photos" }) { rows.adapter!!.itemCount.takeIf { it == 2 && rows.rowText(1) != null } }
        return activity to rows
    }

    private fun KustomGalleryActivity.picture(): UserPicture {
        assertEquals(Activity.RESULT_OK, shadowOf(this).resultCode)
        val result = shadowOf(this).resultIntent
        assertEquals("slot-1", result.getStringExtra("picture_slot"))
        @Suppress("DEPRECATION")
        return result.getParcelableArrayListExtra<UserPicture>("picture")!!.single()
    }

    /** Validating an empty selection keeps the screen; the photo tapped, once validated, is the result at its full size. */
    @Test
    fun facebookPhotoPickedIsTheResult() {
        val (activity, rows) = openHolidays(maxPhotoCount = 3)
        activity.findViewById<View>(R.id.kustom_gallery_validate).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertFalse(activity.isFinishing)

        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        JobSteps.waitFor({ "selected" }) { rows.rowText(0)?.takeIf { it.startsWith("✓") } }
        activity.findViewById<View>(R.id.kustom_gallery_validate).performClick()
        JobSteps.waitFor({ "result" }) { activity.isFinishing.takeIf { it } }
        val picture = activity.picture()
        assertEquals("fb-p1", picture.id)
        assertEquals(PhotoProvider.FACEBOOK, picture.provider)
        assertEquals(2048 to 1536, picture.width to picture.height)
        assertTrue(picture.uri, picture.uri.startsWith("https://graph.facebook.com/fbimg/fb-p1?w=2048"))
    }

    /** Without a Facebook token, the source asks for the login; a login left without one keeps it asking. */
    @Test
    fun facebookWithoutTokenOpensItsLogin() {
        AccessToken.setCurrentAccessToken(null)
        val activity = openFacebook(maxPhotoCount = 3)
        val connect = activity.findViewById<Button>(R.id.kustom_gallery_connect)
        assertEquals(View.VISIBLE, connect.visibility)
        connect.performClick()
        val login = shadowOf(activity).nextStartedActivityForResult
        assertEquals(FacebookActivity::class.java.name, login.intent.component!!.className)
        assertEquals(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), login.requestCode)

        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(View.VISIBLE, connect.visibility)
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.kustom_gallery_items).adapter!!.itemCount)
    }

    /** A screen that takes one photo returns it as soon as it is picked. */
    @Test
    fun singlePhotoReturnsOnPick() {
        val (activity, rows) = openHolidays(maxPhotoCount = 1)
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        JobSteps.waitFor({ "result" }) { activity.isFinishing.takeIf { it } }
        assertEquals("fb-p2", activity.picture().id)
    }
}

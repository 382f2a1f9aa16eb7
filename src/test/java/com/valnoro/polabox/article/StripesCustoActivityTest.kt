package com.valnoro.polabox.article

import android.app.Application
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.provider.MediaStore
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import app.albums.AlbumRepositoryTest
import app.selection.photos.PhotoStore
import com.valnoro.polabox.R
import com.valnoro.polabox.selection.standalone.SelectionBehaviorConfig
import com.valnoro.polabox.shared.Price
import com.valnoro.polabox.ui.custo.fragments.GalleryFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testing.JobSteps

/** K19, photo strips: the photos picked in the strip's gallery go into the strip's group and show on the strip. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StripesCustoActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun clearSelections() = runBlocking {
        val dao = PhotoStore(app).database.dao()
        listOf("strip-1", "stripes_selection_temp_id").forEach { dao.deletePhotosBySelectionId(it) }
    }

    /** A device photo, as the media store lists it; its id. */
    private fun insertPhoto(taken: Long): String {
        val values = ContentValues().apply {
            put("mime_type", "image/jpeg"); put("width", 1200); put("height", 900); put("orientation", 0)
            put("datetaken", taken); put("bucket_id", "b1"); put("bucket_display_name", "Camera")
        }
        return ContentUris.parseId(app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!).toString()
    }

    private fun GalleryFragment.rows() = requireView().findViewById<LinearLayout>(R.id.custo_gallery_photos)
        .let { list -> (0 until list.childCount).map { list.getChildAt(it) as CheckBox } }

    private fun GalleryFragment.tapAction() = requireView().findViewById<Button>(R.id.custo_gallery_action).performClick()

    private fun GalleryFragment.count() = requireView().findViewById<TextView>(R.id.custo_gallery_count).text.toString()

    @Test
    fun photosPickedInTheGalleryGoIntoTheStrip() {
        Robolectric.setupContentProvider(AlbumRepositoryTest.MediaStoreImages::class.java, MediaStore.AUTHORITY)
        val first = insertPhoto(1)
        val second = insertPhoto(2)
        insertPhoto(3)
        val price = Price.DEFAULT
        val intent = Intent(app, StripesCustoActivity::class.java)
            .putExtra("selection_behavior", SelectionBehaviorConfig.Stripes(4, price, price))
            .putExtra("product_tag", "stripes")
            .putExtra("group_id", "strip-1")
        val activity = Robolectric.buildActivity(StripesCustoActivity::class.java, intent).setup().get()
        val strip = activity.supportFragmentManager.findFragmentByTag("fragment_customization") as GalleryFragment
        JobSteps.waitFor { strip.count().takeIf { it == "0 photos" } }

        // "Add photos" opens the gallery over the strip; it lists the device's photos, newest first.
        strip.tapAction()
        val gallery = JobSteps.waitFor { activity.supportFragmentManager.findFragmentByTag("fragment_gallery") as? GalleryFragment }
        JobSteps.waitFor { gallery.rows().takeIf { it.size == 3 } }
        gallery.rows().first { it.text.endsWith("/$second") }.performClick()
        JobSteps.waitFor { gallery.count().takeIf { it == "1 photos" } }
        gallery.rows().first { it.text.endsWith("/$first") }.performClick()
        JobSteps.waitFor { gallery.count().takeIf { it == "2 photos" } }

        // Validated, the gallery closes and the strip shows the two photos, kept in its group.
        gallery.tapAction()
        JobSteps.waitFor { strip.count().takeIf { it == "2 photos" } }
        assertNull(activity.supportFragmentManager.findFragmentByTag("fragment_gallery"))
        assertEquals(setOf(first, second), activity.photoStore.map { it.id }.toSet())
        val stored = runBlocking { PhotoStore(app).database.dao().getPhotosForSelectionId("strip-1") }
        assertEquals(setOf(first, second), stored.map { it.id }.toSet())
    }
}

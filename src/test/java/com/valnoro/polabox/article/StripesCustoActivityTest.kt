/*
 * Drives the strip screen under Robolectric. `start` registers
 * `AlbumRepositoryTest.MediaStoreImages` under the MediaStore authority, inserts photos, launches
 * the screen for group strip-1 with `Stripes(4, price, price)`, and waits for its strip to read "0
 * photos". `openGalleryFrom` taps the strip's action button and waits until the gallery lists
 * every inserted photo. The tests then tick rows, follow the gallery's count label and validate
 * with the same button. Results are checked both on the activity's in-memory `photoStore` and on
 * the rows `PhotoStore`'s database keeps under strip-1.
 */
package com.valnoro.polabox.article

import android.app.Application
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.os.Looper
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.JobSteps

/** Photo strips: the photos picked in the strip's gallery go into the strip's group and show on the strip. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StripesCustoActivityTest {

    /**
     * A getter, so each access reads the application of the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Blocks until both deletions end, so rows stored under strip-1 or the temp id by one test are
     * not read by the next.
     */
    @After
    fun clearSelections() = runBlocking {
        val dao = PhotoStore(app).database.dao()
        listOf("strip-1", "stripes_selection_temp_id").forEach { dao.deletePhotosBySelectionId(it) }
    }

    /** A device photo, as the media store lists it; its id. */
    private fun insertPhoto(taken: Long): String {
        // Each photo is a 1200x900 JPEG with orientation 0 in bucket b1 named Camera; only
        // `datetaken` varies.
        val values = ContentValues().apply {
            put("mime_type", "image/jpeg"); put("width", 1200); put("height", 900); put("orientation", 0)
            put("datetaken", taken); put("bucket_id", "b1"); put("bucket_display_name", "Camera")
        }
        // The insert returns a content URI ending in the row id. `parseId` extracts it, and it is
        // returned as text, which gallery rows end with after a slash.
        return ContentUris.parseId(app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!).toString()
    }

    /**
     * Every child of the list is cast to `CheckBox`, so a child of any other type throws.
     */
    private fun GalleryFragment.rows() = requireView().findViewById<LinearLayout>(R.id.custo_gallery_photos)
        .let { list -> (0 until list.childCount).map { list.getChildAt(it) as CheckBox } }

    /**
     * The same button id opens the gallery from the strip and validates inside the gallery.
     */
    private fun GalleryFragment.tapAction() = requireView().findViewById<Button>(R.id.custo_gallery_action).performClick()

    /**
     * The label is compared verbatim, including the "1 photos" form.
     */
    private fun GalleryFragment.count() = requireView().findViewById<TextView>(R.id.custo_gallery_count).text.toString()

    /** The strip screen of group strip-1, as an opener starts it, with the device's [photos] photos; the screen, its strip and the photos' ids. */
    private fun start(photos: Int): Triple<StripesCustoActivity, GalleryFragment, List<String>> {
        // Must run before `insertPhoto`, so the inserts reach the registered provider.
        Robolectric.setupContentProvider(AlbumRepositoryTest.MediaStoreImages::class.java, MediaStore.AUTHORITY)
        // Photo i gets `datetaken` i: with 3 photos, 1, 2 and 3.
        val ids = (1..photos).map { insertPhoto(it.toLong()) }
        // The same price fills both price arguments; the 4 matches the cap that
        // `theGalleryTakesOneToFourPhotos` asserts.
        val price = Price.DEFAULT
        val intent = Intent(app, StripesCustoActivity::class.java)
            .putExtra("selection_behavior", SelectionBehaviorConfig.Stripes(4, price, price))
            .putExtra("product_tag", "stripes")
            .putExtra("group_id", "strip-1")
        // `setup()` takes the activity through create, start and resume before it is returned.
        val activity = Robolectric.buildActivity(StripesCustoActivity::class.java, intent).setup().get()
        // The strip is itself a `GalleryFragment`, which is why `rows`, `tapAction` and `count`
        // work on both strip and gallery.
        val strip = activity.supportFragmentManager.findFragmentByTag("fragment_customization") as GalleryFragment
        JobSteps.waitFor { strip.count().takeIf { it == "0 photos" } }
        return Triple(activity, strip, ids)
    }

    /** "Add photos" opens the gallery over the strip; it lists the device's photos. */
    private fun StripesCustoActivity.openGalleryFrom(strip: GalleryFragment, photos: Int): GalleryFragment {
        strip.tapAction()
        // `as?` keeps the lambda null until the fragment is added.
        val gallery = JobSteps.waitFor { supportFragmentManager.findFragmentByTag("fragment_gallery") as? GalleryFragment }
        // Waiting for one row per photo lets callers look rows up by id right away.
        JobSteps.waitFor { gallery.rows().takeIf { it.size == photos } }
        return gallery
    }

    @Test
    fun photosPickedInTheGalleryGoIntoTheStrip() {
        val (activity, strip, ids) = start(3)
        // Only the first two of three ids are picked; the third stays unticked.
        val (first, second) = ids
        val gallery = activity.openGalleryFrom(strip, 3)
        // The second photo is picked before the first; the later checks compare sets, so pick
        // order is not asserted.
        gallery.rows().first { it.text.endsWith("/$second") }.performClick()
        JobSteps.waitFor { gallery.count().takeIf { it == "1 photos" } }
        gallery.rows().first { it.text.endsWith("/$first") }.performClick()
        JobSteps.waitFor { gallery.count().takeIf { it == "2 photos" } }

        // Validated, the gallery closes and the strip shows the two photos, kept in its group.
        gallery.tapAction()
        JobSteps.waitFor { strip.count().takeIf { it == "2 photos" } }
        // `findFragmentByTag` also finds hidden fragments, so null means the gallery was removed.
        assertNull(activity.supportFragmentManager.findFragmentByTag("fragment_gallery"))
        assertEquals(setOf(first, second), activity.photoStore.map { it.id }.toSet())
        // Reads the database directly, so a result kept only in memory fails here.
        val stored = runBlocking { PhotoStore(app).database.dao().getPhotosForSelectionId("strip-1") }
        assertEquals(setOf(first, second), stored.map { it.id }.toSet())
    }

    /** A strip takes 1 to 4 photos: a fifth is refused, and with none picked the gallery stays open. */
    @Test
    fun theGalleryTakesOneToFourPhotos() {
        val (activity, strip, ids) = start(5)
        val gallery = activity.openGalleryFrom(strip, 5)
        gallery.tapAction()
        // With nothing to wait for, the looper is idled 20 times with 20 ms sleeps, about 400 ms,
        // before checking that the gallery is still the same fragment.
        repeat(20) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(gallery, activity.supportFragmentManager.findFragmentByTag("fragment_gallery"))

        // After pick i the label reads min(i+1, 4): the first four picks give 1 to 4 photos, and
        // the fifth, at index 4, still gives 4.
        ids.forEachIndexed { index, id ->
            gallery.rows().first { it.text.endsWith("/$id") }.performClick()
            JobSteps.waitFor<String> { gallery.count().takeIf { it == "${minOf(index + 1, 4)} photos" } }
        }
        // `singleOrNull` yields a row only when exactly one of the 5 stays unticked.
        val refused = JobSteps.waitFor { gallery.rows().singleOrNull { !it.isChecked } }
        // The refused row is the fifth photo picked.
        assertEquals(ids.last(), refused.text.toString().substringAfterLast('/'))
        gallery.tapAction()
        JobSteps.waitFor { strip.count().takeIf { it == "4 photos" } }
    }
}

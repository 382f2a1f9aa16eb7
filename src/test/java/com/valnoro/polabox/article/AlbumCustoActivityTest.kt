/*
 * Drives two customization screens through picking photos in their gallery and checks that the
 * picked photos end up on ArticleContent's pages. start registers a media-store provider, inserts
 * three photos and opens the screen with the extras it reads, then waits for three gallery rows.
 * pickAndValidate clicks rows by photo id, waiting for the count to follow each click, then taps
 * the action button and waits for the customization fragment. ArticleContent and the photo store
 * outlive a test, so clear empties both after each one.
 */
package com.valnoro.polabox.article

import android.app.Application
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.os.Parcelable
import android.provider.MediaStore
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.albums.AlbumRepositoryTest
import app.selection.photos.PhotoStore
import com.lanbedor.model.photo.PhotoProvider
import com.valnoro.polabox.R
import com.valnoro.polabox.customization.album.cover.CoverPattern
import com.valnoro.polabox.customization.album.cover.CoverShape
import com.valnoro.polabox.customization.album.model.AlbumCustoObject
import com.valnoro.polabox.customization.album.model.cover.AlbumCover
import com.valnoro.polabox.customization.shared.DefaultCustoObject
import com.valnoro.polabox.datamodel.controllers.ArticleContent
import com.valnoro.polabox.datamodel.entity.article.ArticlePage
import com.valnoro.polabox.datamodel.entity.article.PhotoProps
import com.valnoro.polabox.datamodel.entity.article.TextSlotStatus
import com.valnoro.polabox.datamodel.entity.coordinates.PhotoCoordinates
import com.valnoro.polabox.fragments.custom.basic.CustoBackground
import com.valnoro.polabox.selection.standalone.SelectionBehaviorConfig
import com.valnoro.polabox.ui.custo.fragments.GalleryFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testing.JobSteps

/** The oldest customizers: the photos picked in their gallery go on the article's pages, which the customization screen shows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlbumCustoActivityTest {

    /**
     * A getter, so each use reads the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun clear() = runBlocking {
        // Both the pages and the stored selection would otherwise leak into the next test.
        ArticleContent.clear()
        // The selection id ends in album-1, the group id that start passes.
        PhotoStore(app).database.dao().deletePhotosBySelectionId("custo_selection_album-1")
    }

    /** A device photo, as the media store lists it; its id. */
    private fun insertPhoto(taken: Long): String {
        // The keys are MediaStore image columns; only the date taken differs between photos.
        val values = ContentValues().apply {
            put("mime_type", "image/jpeg"); put("width", 1200); put("height", 900); put("orientation", 0)
            put("datetaken", taken); put("bucket_id", "b1"); put("bucket_display_name", "Camera")
        }
        // The insert returns a content URI whose last segment is the new row's id.
        return ContentUris.parseId(app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!).toString()
    }

    /** The screen of group album-1 for [custoObject], as its base reads its opener's extras, over 3 device photos; the screen, its gallery and the photos' ids. */
    private fun <A : AppCompatActivity> start(screen: Class<A>, custoObject: Parcelable): Triple<A, GalleryFragment, List<String>> {
        // Must come before the inserts, so that they and the gallery's query both reach this
        // provider.
        Robolectric.setupContentProvider(AlbumRepositoryTest.MediaStoreImages::class.java, MediaStore.AUTHORITY)
        // The dates taken are 1, 2 and 3, one for each photo.
        val ids = (1..3L).map(::insertPhoto)
        val intent = Intent(app, screen)
            .putExtra("selection_behavior", SelectionBehaviorConfig.Ranged.MemoryPrints(3, 1, 3))
            .putExtra("product_tag", "album")
            .putExtra("group_id", "album-1")
            .putExtra("custo_object", custoObject)
        val activity = Robolectric.buildActivity(screen, intent).setup().get()
        val gallery = activity.supportFragmentManager.findFragmentByTag("fragment_gallery") as GalleryFragment
        // The gallery fills in the background, so this waits until exactly three rows are shown.
        JobSteps.waitFor { gallery.rows().takeIf { it.size == 3 } }
        return Triple(activity, gallery, ids)
    }

    /**
     * Each row is a CheckBox inside the list layout, in the order of the layout's children.
     */
    private fun GalleryFragment.rows() = requireView().findViewById<LinearLayout>(R.id.custo_gallery_photos)
        .let { list -> (0 until list.childCount).map { list.getChildAt(it) as CheckBox } }

    /** Picks the photos [ids] and validates; the customization screen that opens. */
    private fun AppCompatActivity.pickAndValidate(gallery: GalleryFragment, ids: List<String>): ArticlePagesFragment {
        // Each row is found by text ending in "/id"; waiting for the count before the next click
        // keeps clicks from overtaking it, e.g. two picks expect "1 photos" and then "2 photos".
        ids.forEachIndexed { index, id ->
            gallery.rows().first { it.text.endsWith("/$id") }.performClick()
            JobSteps.waitFor<String> { gallery.requireView().findViewById<TextView>(R.id.custo_gallery_count).text.toString().takeIf { it == "${index + 1} photos" } }
        }
        // The fragment arrives through a transaction, so the wait repeats until the cast succeeds.
        gallery.requireView().findViewById<Button>(R.id.custo_gallery_action).performClick()
        return JobSteps.waitFor { supportFragmentManager.findFragmentByTag("fragment_customization") as? ArticlePagesFragment }
    }

    private fun pagesText(fragment: ArticlePagesFragment) =
        fragment.requireView().findViewById<TextView>(R.id.article_pages_count).text.toString()

    @Test
    fun photosPickedForAnAlbumGoOnItsPages() {
        val cover = AlbumCover(null, 0, null, CustoBackground.Color.WHITE, CoverPattern.NONE, CoverShape.SQUARE, "cover", false)
        val album = AlbumCustoObject(cover, emptyList(), emptyList(), "Summer", false, emptyList(), emptyList())
        // The album object carries only a cover and a title; every list in it is empty.
        val (activity, gallery, ids) = start(AlbumCustoActivity::class.java, album)

        // The photos are picked out of their inserted order; the check below compares sets, so
        // order does not matter.
        val pages = activity.pickAndValidate(gallery, listOf(ids[1], ids[0]))

        // Waiting on the screen's count makes sure the pages were written before ArticleContent is
        // read.
        JobSteps.waitFor { pagesText(pages).takeIf { it == "2 photos on the pages" } }
        // One page a photo.
        assertEquals(setOf(ids[1], ids[0]), ArticleContent.pages.map { it.photos.single().id }.toSet())
    }

    /** A default custo object's pages take the picked photos in place of those they held. */
    @Test
    fun theLegacyCustomizerReplacesThePhotosItsPagesHeld() {
        // The page is seeded with a photo named old before the screen opens, so replacing it can
        // be observed.
        ArticleContent.pages = listOf(ArticlePage(0, TextSlotStatus.WITHOUT).apply {
            addPhoto("old", "content://old", PhotoProvider.values().first(), PhotoProps.Unknown, PhotoCoordinates(0, 0))
        })
        val (activity, gallery, ids) = start(Gallery2019LegacyCustoActivity::class.java, DefaultCustoObject(emptyList()))

        val pages = activity.pickAndValidate(gallery, listOf(ids[2]))

        JobSteps.waitFor { pagesText(pages).takeIf { it == "1 photos on the pages" } }
        // Across all pages only the picked photo remains; the seeded one is gone.
        assertEquals(listOf(ids[2]), ArticleContent.pages.flatMap { it.photos }.map { it.id })
    }
}

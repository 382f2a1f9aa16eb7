/*
 * Starts the EllaLor photo editor on a 20x30 print article, using the scheduler's launch intent
 * retargeted to this class. A first photo is inserted into PhotoStore and delivered through the
 * view model's onPhotoPicked, so that the single slot shows it. Replace then starts the gallery,
 * and a faked result is returned after a second photo is inserted. Back closes the editor, and the
 * saved state's only slot must hold the second photo.
 */
package com.lanbedor.kustom.ui.ellaLor

import android.app.Activity
import android.app.ActivityManager
import android.content.Intent
import android.content.pm.ConfigurationInfo
import androidx.activity.result.ActivityResult
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.ellalor.EllaLorViewModel
import app.selection.photos.PhotoStore
import app.storephoto.StorePhoto
import com.lanbedor.gallery.GalleryActivity
import com.lanbedor.kustom.engine.repositories.RoomHistoryStorage
import com.lanbedor.kustom.engine.repositories.getCurrentState
import com.lanbedor.kustom.ui.scheduler.KustomSession
import com.lanbedor.model.photo.PhotoProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.JobSteps

/** The other version of the photo editor, started with the extras the scheduler gives the built one. */
@RunWith(RobolectricTestRunner::class)
class EllaLorComposeActivityTest {

    @After
    fun reset() = JobSteps.reset()

    /** Replacing the slot's photo opens the gallery; the photo it returns is in the slot saved when back closes the editor. */
    @Test
    fun replacedPhotoIsSavedOnBack() {
        // The device's reported GL ES version is set before the editor is built, since setup runs
        // the activity's creation right away.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager::class.java)).setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
        val (scheduler, next) = JobSteps.launchCustomization("print-20x30")
        // Intent(next) keeps the scheduler's extras and setClass only changes the target, so this
        // editor gets what the scheduler built for its usual one.
        val editor = Robolectric.buildActivity(EllaLorComposeActivity::class.java, Intent(next).setClass(scheduler, EllaLorComposeActivity::class.java)).setup().get()
        val screen = editor.window.decorView
        // Waits until a shown text ends with " 1/1" before touching the photo store.
        JobSteps.waitFor { JobSteps.texts(screen).firstOrNull { it.endsWith(" 1/1") } }
        val store = PhotoStore(editor)
        runBlocking { store.insertPhoto(StorePhoto(scheduler.articleId, "42", "file:///sdcard/DCIM/42.jpg", PhotoProvider.LOCAL, 800, 600, null, 1)) }
        // The result carries only the article id as selection store id, the same id the photo
        // above was inserted under.
        ViewModelProvider(editor)[EllaLorViewModel::class.java].onPhotoPicked(ActivityResult(Activity.RESULT_OK, Intent().putExtra("selection_store_id", scheduler.articleId)))
        // The slot exposes its photo id as content description, so this waits until photo 42 is
        // drawn in it.
        JobSteps.waitFor { JobSteps.node(screen) { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("42") } }
        JobSteps.click(screen, editor.getString(app.R.string.replace_tab_name))
        val gallery = JobSteps.waitFor { shadowOf(editor).nextStartedActivity }
        assertEquals(GalleryActivity::class.java.name, gallery.component!!.className)
        // The gallery's first photo goes into the slot.
        runBlocking { store.insertPhoto(StorePhoto(scheduler.articleId, "43", "file:///sdcard/DCIM/43.jpg", PhotoProvider.LOCAL, 600, 800, null, 0)) }
        // The second photo is stored before the result arrives, under the same store id.
        shadowOf(editor).receiveResult(gallery, Activity.RESULT_OK, Intent().putExtra("selection_store_id", scheduler.articleId))
        JobSteps.waitFor { JobSteps.node(screen) { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("43") } }
        editor.onBackPressed()
        JobSteps.waitFor { editor.isFinishing.takeIf { it } }
        val saved = runBlocking { RoomHistoryStorage.getCurrentState(Dispatchers.IO, scheduler, KustomSession.CONTENT_KEY) }
        // single() fails unless there is exactly one page and exactly one editable slot, so the
        // check also pins the article's shape.
        assertEquals("43", saved.allPages.single().layout.editablePhotoSlots.single().content!!.photoId)
    }
}

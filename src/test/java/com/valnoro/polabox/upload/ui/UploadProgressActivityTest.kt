/*
 * Drives the upload progress screen against the binder of a created UploadService, registered with
 * Robolectric so that the screen's binding reaches the queue the test filled. Each test queues one
 * photo for a new article, opens the screen and idles the looper until the upload settles. A
 * readable JPEG ends in success and a finished screen. A file never written leaves the photo in
 * error and the screen open until back is pressed.
 */
package com.valnoro.polabox.upload.ui

import android.app.Activity
import android.content.ComponentName
import android.graphics.Bitmap
import android.net.Uri
import android.widget.TextView
import app.auth.FotomAuthFactory
import app.media.source.LocalPhotoMedia
import app.photo2.FotomApi
import app.upload.service.GcpService
import app.upload.service.UploadBinder
import com.lanbedor.upload.service.UploadService
import com.valnoro.polabox.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.JobSteps
import java.io.File

/** The upload progress screen, started with its own intent, watches the bound upload service's queue. */
@RunWith(RobolectricTestRunner::class)
class UploadProgressActivityTest {

    /**
     * Clears the state the job steps leave process-wide (started activities, trackers, running
     * flags, the customization environment), so that the next test starts from none.
     */
    @After
    fun reset() = JobSteps.reset()

    /** The service's queue holds [photo] of a new article when the screen opens. */
    private fun queued(photo: File): UploadBinder {
        val article = JobSteps.signedInWithArticle("prints-10x15")
        val app = RuntimeEnvironment.getApplication()
        // Registering this binder for the UploadService component makes the screen's bindService
        // receive this same instance, so the screen and the test share one queue.
        val binder = Robolectric.buildService(UploadService::class.java).create().get().onBind(null) as UploadBinder
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, UploadService::class.java), binder)
        binder.initUploadEngine(lazy { FotomApi.createService("2024.9.2", FotomAuthFactory::createFotomAuth) }, lazy { GcpService() })
        // The photo's id, p1, is what the success test looks for in uploadedMedias.
        binder.updateGroup(article, listOf(LocalPhotoMedia("p1", article, Uri.fromFile(photo).toString(), 40, 30, 0, "image/jpeg")))
        return binder
    }

    /**
     * setup takes the screen through create, start and resume before the test begins waiting.
     */
    private fun open() = Robolectric.buildActivity(
        UploadProgressActivity::class.java,
        UploadProgressActivity.createIntent(RuntimeEnvironment.getApplication(), "prints-10x15"),
    ).setup()

    @Test
    fun endsWithSuccessOnceTheQueuedPhotoIsInThePhotoCloud() {
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "queued.jpg")
        // Writes a real 40x30 JPEG so that the upload can read the file; the failure test instead
        // points at a file that was never created.
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val binder = queued(photo)
        val screen = open()

        // The screen finishing marks the end. waitFor idles the looper in 16 ms frames for up to
        // 20 seconds before it fails.
        JobSteps.waitFor({ "the screen ending" }) { screen.get().takeIf { it.isFinishing } }
        assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).resultCode)
        assertEquals(listOf("p1"), binder.getUploadQueue().uploadedMedias.map { it.id })
        screen.destroy()
    }

    @Test
    fun aFailedPhotoKeepsTheScreenOpenAndBackLeavesWithoutSuccess() {
        val binder = queued(File(RuntimeEnvironment.getApplication().cacheDir, "deleted.jpg"))
        val screen = open()
        // The expected label for 0 of 1 is built from the same string resource the screen formats,
        // so the check follows the resource's wording.
        val count = screen.get().getString(R.string.upload_progress_count, 0, 1)

        // The error reaches the queue before the screen's label changes, so the test waits for
        // each in turn.
        JobSteps.waitFor({ "the photo failing" }) { binder.getUploadQueue().errorMedias.firstOrNull() }
        JobSteps.waitFor({ "the failed photo counted" }) {
            screen.get().findViewById<TextView>(R.id.upload_progress_text)?.text?.toString()?.takeIf { it == count }
        }
        assertEquals(false, screen.get().isFinishing)
        // Here back is what finishes the screen, with RESULT_CANCELED rather than RESULT_OK.
        screen.get().onBackPressed()
        assertEquals(true, screen.get().isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen.get()).resultCode)
        screen.destroy()
    }
}

package com.lanbedor.upload.storage

import android.app.Application
import app.media.source.GooglePhotoMedia
import app.media.source.LocalMedia
import app.media.source.LocalPhotoMedia
import app.media.source.MediaKind
import app.media.source.RemoteMedia
import com.lanbedor.upload.storageUploadCoroutine
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The upload engine's store: what waits, what is uploaded and what failed survive the service, and
 * the snapshot the engine restarts from is read back from it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalUploadRepositoryTest {

    /** Writes run in the background; waits until the store shows [expected]. */
    private fun <T> eventually(expected: T, read: suspend () -> T): T = runBlocking {
        var value = read()
        repeat(100) { if (value != expected) { Thread.sleep(20); value = read() } }
        value
    }

    @Test
    fun pendingUploadedAndFailedMediasAreKept() {
        val repository = LocalUploadRepository(RuntimeEnvironment.getApplication())
        val google = GooglePhotoMedia("g1", "article1", "https://photos.example/g1")
        // A device photo whose content can no longer be read is not restarted.
        val gone = LocalPhotoMedia("l1", "article1", "content://media/external/images/media/404", 10, 10, 0, "image/jpeg")
        repository.enqueueMedia(arrayListOf<LocalMedia>(google, gone))
        assertEquals(listOf("g1"), eventually(listOf("g1")) { repository.loadPending().map { it.id } })

        repository.onMediaUploaded(RemoteMedia("g1", "article1", MediaKind.PHOTO, "https://fotom.example/photos/h.jpg", "h"))
        repository.onMediaFailed(GooglePhotoMedia("g2", "article1", "https://photos.example/g2"), ErrorDetails("FBE-5", "unreachable"))
        eventually(listOf("FBE-5")) { repository.loadFailed().map { it.second.errorCode } }

        val snapshot = runBlocking { repository.storageUploadCoroutine() }
        assertEquals(emptyList<String>(), snapshot.mediasToUpload.map { it.id })
        assertEquals("https://fotom.example/photos/h.jpg", snapshot.uploadedMedias.single().url)
        assertEquals("g2", snapshot.fatalErrorMediasWithCause.single().first.id)

        // Removing a media from its group drops it from the store.
        repository.updateGroups(listOf(snapshot.uploadedMedias.single()))
        assertEquals(0, eventually(0) { repository.loadUploaded().size })
    }
}

/*
 * Checks that PhotoRepository lists the cloud galleries of a newly registered account and pages
 * through a gallery's photos. The test sets the shared resources and the ApiStateManager store and
 * callback, clears any session, and registers a user. It then uses the repository in a fixed
 * order. It lists galleries, uploads one JPEG through the client the repository creates, and lists
 * them again. It selects the single gallery and calls loadMorePhotosSuspend until hasMorePhotos is
 * false. It ends with dispose.
 */
package app.coroutine2

import android.app.Application
import android.graphics.Bitmap
import app.api3.ApiHelpers
import app.api3.SessionRepository
import app.media.AppServices
import app.resources.AppResources
import app.session.ApiStateManager
import app.util.AppUtils
import app.util3.CropUtils
import com.lanbedor.api.v2.request.RegisterRequest
import com.lanbedor.model.photo.PhotoProvider
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.StubServer
import java.io.ByteArrayOutputStream
import java.net.URL

/** Photo-cloud tab: the picker's cloud source lists the user's galleries, then a gallery's photos. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhotoRepositoryTest {

    @Test
    fun cloudSourceListsGalleriesThenTheirPhotos() = runBlocking {
        StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        AppResources.resources = app.resources
        CropUtils.resources = app.resources
        ApiStateManager.store = AppServices(app, 4)
        ApiStateManager.callback = AppUtils(28)
        // ApiStateManager is an object shared by the whole process, so the session is cleared
        // before this test registers its own.
        ApiStateManager.clearSession()
        val gateway = SessionRepository.getApiService()
        SessionRepository.registerSession()
        // System.nanoTime() gives each run its own e-mail address.
        ApiHelpers.requestDefaultPayload { gateway.register(RegisterRequest("cloud-${System.nanoTime()}@example.com", "secret1", "FRA", "EUR", false)) }

        val repository = PhotoRepository(app)
        // The new account's cloud is empty; one photo sent to it makes today's gallery.
        assertEquals(0, repository.loadGalleriesSuspend().size)
        // A 30x20 bitmap compressed as JPEG at quality 90 supplies real JPEG bytes for the
        // multipart upload.
        val jpeg = ByteArrayOutputStream().also { Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        // The upload goes through the repository's own client, under the form field "file".
        repository.createClient().uploadPhoto(
            MultipartBody.Part.createFormData("file", "a.jpg", jpeg.toRequestBody()),
            "mobile_upload".toRequestBody(),
        )

        // single() fails unless the upload produced exactly one gallery.
        val gallery = repository.loadGalleriesSuspend().single()
        assertEquals(1, gallery.photoCount)
        repository.selectAlbum(gallery.id)
        assertTrue(repository.hasMorePhotos())
        val photo = repository.loadMorePhotosSuspend().single()
        assertEquals(PhotoProvider.FOTOM, photo.provider)
        // Reading the URL checks that the photo's uri actually serves bytes, not just that it is
        // set.
        assertTrue(URL(photo.uri).readBytes().isNotEmpty())
        assertTrue(URL(gallery.coverPhotoPath).readBytes().isNotEmpty())
        // The whole gallery is loaded: no further page is asked for.
        assertEquals(false, repository.hasMorePhotos())
        // Once the gallery is exhausted, loading more returns an empty list rather than failing.
        assertEquals(emptyList<Any>(), repository.loadMorePhotosSuspend())
        repository.dispose()
    }
}

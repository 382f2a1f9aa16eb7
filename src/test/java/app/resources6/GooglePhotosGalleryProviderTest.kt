package app.resources6

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import app.gallery3.InitParams
import app.gallery3.ServiceFactory
import app.order.model.CatalogItem
import com.lanbedor.gallery.GalleryActivity
import com.lanbedor.model.photo.PhotoProvider
import com.lanbedor.upload.service.UploadService
import googleauth.GoogleAuthClient
import kotlinx.coroutines.runBlocking
import lifecycle.JsonUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StubServer

/** The picker's Google Photos tab: the signed-in user's albums, then an album's photos (JPEG and HEIF only). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GooglePhotosGalleryProviderTest {

    /** The picker's Google Photos source, as the picker screen builds it. */
    private fun openProvider(app: Application): GooglePhotosGalleryProvider {
        StubServer.start()
        val service = Robolectric.buildService(UploadService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, UploadService::class.java), service.onBind(null))
        val params = InitParams(
            productTag = "prints", selectionId = "item-2", articleId = "item-2", minPhotoCount = 1,
            maxPhotoCount = null, usePrintFeedbackMessage = false, skippable = false, useSelection = true,
            canCancel = true, clickedPictureSlotId = null, trackingArticle = CatalogItem("a1", "prints", "classic", "prints"),
        )
        val intent = Intent(app, GalleryActivity::class.java).putExtra("params", JsonUtils.toJson(params))
        val activity = Robolectric.buildActivity(GalleryActivity::class.java, intent).setup().get()
        return ServiceFactory(activity, 3)() as GooglePhotosGalleryProvider
    }

    @Test
    fun googleSourceListsAlbumsThenTheirPhotos() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val provider = openProvider(app)
        // Signed in: the token exchange has stored a token valid for an hour.
        GoogleAuthClient(app).saveAccessToken("token-1", System.currentTimeMillis() + 3_600_000, "refresh-1")
        assertFalse(provider.needsSignIn())

        // One page of albums, so the whole library comes first, under the first album's cover.
        val albums = provider.loadAlbums()
        assertEquals(listOf("ALL_PHOTOS_EMULATED_BUCKET", "album-summer", "album-birthday"), albums.map { it.id })
        assertEquals(listOf(0, 3, 1), albums.map { it.photoCount })
        assertEquals(albums[1].coverPhotoPath, albums[0].coverPhotoPath)

        provider.selectAlbum("album-summer")
        val photos = provider.loadPhotos()
        assertEquals(listOf("g-1", "g-2"), photos.map { it.id })
        assertEquals(PhotoProvider.GOOGLE_PHOTOS, photos[0].provider)
        assertEquals(3024 to 4032, photos[1].width to photos[1].height)
        assertFalse(provider.hasMorePhotos())
        // The whole library, through the picker's photo-source interface.
        assertEquals(listOf("g-1", "g-2", "g-4"), provider.getPhotos("ALL_PHOTOS_EMULATED_BUCKET").map { it.id })
    }

    /** The sign-in's code is exchanged for tokens, after which the library lists. */
    @Test
    fun signInCodeUnlocksTheLibrary() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val provider = openProvider(app)
        assertTrue(provider.needsSignIn())

        AuthCodeContinuation(provider, "code-from-sign-in").start()
        assertFalse(provider.needsSignIn())
        provider.selectAlbum("album-birthday")
        assertEquals(listOf("g-4"), provider.loadPhotos().map { it.id })
    }
}

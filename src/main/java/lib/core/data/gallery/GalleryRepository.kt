package lib.core.data.gallery

import androidx.fragment.app.FragmentActivity
import app.albums.AlbumRepository
import app.googleauth.GoogleAuth
import app.resources6.AlbumSession
import app.resources6.GooglePhotosGalleryProvider
import com.lanbedor.api.facebook.FacebookPhotoSource
import com.lanbedor.model.photo.PhotoProvider

/**
 * The photo sources of the gallery: the device, the Google Photos library of [account] and the
 * user's Facebook photos. Each source is made once and kept; a new account gets a new repository.
 */
open class GalleryRepository(private val account: GoogleAuth) {

    private val sources = HashMap<PhotoProvider, AlbumSession>()

    /** The source of [provider]; [onSignedIn] runs when Google's sign-in completes inside the source. */
    fun source(provider: PhotoProvider, activity: FragmentActivity, onSignedIn: () -> Unit): AlbumSession =
        sources.getOrPut(provider) {
            when (provider) {
                PhotoProvider.LOCAL -> AlbumRepository(activity)
                PhotoProvider.GOOGLE_PHOTOS -> GooglePhotosGalleryProvider(activity, account, onSignedIn)
                PhotoProvider.FACEBOOK -> FacebookPhotoSource()
                PhotoProvider.FOTOM -> throw IllegalArgumentException("`${provider.name}` is no source of this gallery")
            }
        }

    /** Releases what the sources made so far hold. */
    fun dispose() {
        sources.values.forEach { it.dispose() }
        sources.clear()
    }
}

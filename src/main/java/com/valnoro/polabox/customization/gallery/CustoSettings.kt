package com.valnoro.polabox.customization.gallery

import androidx.fragment.app.FragmentActivity
import app.resources6.AlbumSession
import com.lanbedor.model.photo.PhotoProvider
import lib.core.data.gallery.GalleryRepository
import java.lang.ref.WeakReference

/**
 * The gallery's current photo sources, for the activity it was made for; the activity replaces the
 * repository when the Google account changes.
 */
class CustoSettings(private val activity: WeakReference<out FragmentActivity>, private var repository: GalleryRepository) {

    fun setRepository(repository: GalleryRepository) {
        this.repository.dispose()
        this.repository = repository
    }

    /** The source of [provider], or null once the activity is gone. */
    fun source(provider: PhotoProvider, onSignedIn: () -> Unit): AlbumSession? {
        val host = activity.get() ?: return null
        return repository.source(provider, host, onSignedIn)
    }
}

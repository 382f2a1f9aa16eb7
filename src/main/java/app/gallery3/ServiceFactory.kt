/*
 * Builds one object from a GalleryActivity when invoked: repositories, Google auth, the Google
 * Photos provider, parsed InitParams, the photo store or the view-model factory. Kind 2 returns
 * Unit and instead reloads every GoogleHostFragment child. Kind 3 passes a kind-2 factory to the
 * provider, so invoking it there triggers those reloads.
 */
package app.gallery3

import app.albums.AlbumRepository
import app.coroutine2.PhotoRepository
import googleauth.GoogleAuthClient
import app.googleauth.GoogleAuth
import app.resources6.GooglePhotosGalleryProvider
import app.selection.photos.PhotoStore
import lifecycle.JsonUtils
import com.lanbedor.gallery.GalleryActivity
import google.photos.host.GoogleHostFragment

// kind selects which of the activity's objects this factory builds
class ServiceFactory(val activity: GalleryActivity, val kind: Int) : () -> Any {

    override fun invoke(): Any = when (kind) {
        0 -> PhotoRepository(activity.applicationContext)
        1 -> GoogleAuth(GoogleAuthClient(activity.applicationContext))
        2 -> {
            // Only children of the current fragment are reloaded; with no current fragment nothing
            // happens.
            val fragment = activity.currentFragment
            if (fragment != null) {
                fragment.childFragmentManager.fragments
                    .filterIsInstance<GoogleHostFragment>()
                    .map { it.viewModel.reload() }
            }
            Unit
        }
        3 -> GooglePhotosGalleryProvider(activity, activity.googleAuth, ServiceFactory(activity, 2))
        4 -> {
            val stringExtra = activity.intent.getStringExtra("params")
            // A missing extra throws IllegalArgumentException with the message params before any
            // JSON parsing.
            requireNotNull(stringExtra) { "params" }
            JsonUtils.fromJson(InitParams::class.java, stringExtra) as InitParams
        }
        5 -> AlbumRepository(activity)
        6 -> PhotoStore(activity)
        else -> GalleryViewModelFactory(
            activity.photoStore,
            activity.getState().selectionId,
            activity.getState().articleId,
            activity.getState().minPhotoCount,
            activity.getState().maxPhotoCount,
            activity.getState().skippable,
            activity.getState().canCancel,
        )
    }
}

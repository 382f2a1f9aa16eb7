/*
 * Decides on each reload whether the local gallery can load or must ask for storage access, and
 * reports that to GalleryFragment through a channel. With any matching permission granted, it
 * restarts paging and loads. With none, it asks for a permission request and shows an error state.
 */
package app.flags

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.album.ErrorState
import app.album.IdleState
import app.gallery4.PhotoSelectionViewModel
import com.lanbedor.model.photo.PhotoProvider
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import ui.click.ErrorReason

class GalleryViewModel(application: Application) : PhotoSelectionViewModel(application) {
    override val screenName = "LocalHostViewModel"

    override val photoProvider = PhotoProvider.LOCAL

    /**
     * UNLIMITED means trySend never fails for lack of room, so a flag sent before the fragment
     * collects is kept, not dropped.
     */
    private val permissionChannel = Channel<PermissionResult>(capacity = Channel.UNLIMITED)
    val permissionStateFlow = permissionChannel.receiveAsFlow()

    override fun reload() {
        // Without a repository the call does nothing, not even the state reset.
        val repository = repository ?: return
        // Clears any earlier ErrorState before the new outcome is set.
        uiEvents.value = IdleState

        val permissionsAskedList = (when {
            // Android 14 and above
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> listOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
            )
            // Android 13
            Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU ->
                listOf(Manifest.permission.READ_MEDIA_IMAGES)

            // Android 12 and below
            else -> listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        } +
                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                        listOf(Manifest.permission.READ_MEDIA_VIDEO)
                    else -> listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                }).toHashSet()

        if (permissionsAskedList.any {
                ContextCompat.checkSelfPermission(getApplication(),it) ==
                        PackageManager.PERMISSION_GRANTED
            }) {
            // On API 34 a grant of only READ_MEDIA_VISUAL_USER_SELECTED passes the check above but
            // fails this one, so the fragment is asked to offer fuller access while loading still
            // goes ahead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                val permissionResult = ContextCompat.checkSelfPermission(getApplication<Application>(), Manifest.permission.READ_MEDIA_IMAGES
                )
                if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                    permissionChannel.trySend(Flag.ALL_PHOTOS_ACCESS)
                }
            }
            repository.resetPaging()
            loadMore()
        } else {
            permissionChannel.trySend(Flag.REQUEST_PERMISSION)
            // photoProvider is LOCAL here, so the reason is PERMISSION_DENIED. The when has no
            // else, so any new PhotoProvider case must get a branch here before this compiles.
            val errorReason = when (this.photoProvider) {
                PhotoProvider.LOCAL -> ErrorReason.PERMISSION_DENIED
                PhotoProvider.GOOGLE_PHOTOS -> ErrorReason.CONNECT_TO_GOOGLE_PHOTOS
                PhotoProvider.FOTOM, PhotoProvider.FACEBOOK -> ErrorReason.EMPTY_DATA
            }
            uiEvents.value = ErrorState(
                reason = errorReason
            )
        }
    }
}

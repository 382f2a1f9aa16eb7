/*
 * Runs the local photo gallery screen and its storage permission steps. GalleryViewModel.reload()
 * sends a flag into a channel, and onViewCreated collects it to either launch the system
 * permission request or show a snackbar that leads to this app's settings. The request result
 * reloads on any grant and offers settings only on a quick denial. Returning from settings always
 * reloads, so the view model checks again. lastSettingsOpenTime is stamped when the request is
 * launched and read when its result arrives.
 */
package app.flags

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.gallery3.GalleryHost
import app.gallery3.StringResources
import app.gallery4.GalleryHostFragment
import app.gallery4.PhotoSelectionViewModel
import analytics2.Tracker
import com.lanbedor.model.photo.PhotoProvider
import com.google.android.material.snackbar.Snackbar
import java.util.Date
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class GalleryFragment : GalleryHostFragment() {
    private val viewModel by viewModels<GalleryViewModel>()
    /**
     * Milliseconds since the epoch at the last permission request; 0 until the first one.
     */
    private var lastSettingsOpenTime = 0L

    //the provider used by this host view.
    private val photoProvider = PhotoProvider.LOCAL

    override fun getPhotoSelectionViewModel(): PhotoSelectionViewModel = viewModel

    override fun getPhotoProvider(): PhotoProvider = photoProvider


    /**
     * Each resume reports the screen again; if the activity is not a GalleryHost, nothing is
     * tracked.
     */
    override fun onResume() {
        super.onResume()
        (activity as? GalleryHost)?.apply {
            Tracker.trackScreenArticle("gallery", getState().trackingArticle)
        }
    }

    /**
     * Registered as a property so it exists before the fragment starts. Its callback reads
     * allPhotosPermissionLauncher, which is declared below, but only after construction, when that
     * field is set.
     */
    private val storagePermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()) { isGrantedPermissionMap ->
        if (isGrantedPermissionMap.any { it.value == true }) {
            viewModel.reload()
        } else {
            // A denial that arrives 1200 ms after the request ends here. One under 250 ms is too
            // quick to be the user's answer to a dialog, so it falls through to the settings
            // snackbar.
            if (Date().time - lastSettingsOpenTime >= 250) {
                // Permission denied
                return@registerForActivityResult
            }
            // This package: URI makes the intent open this app's own details page.
            val uri = android.net.Uri.fromParts("package", requireContext().packageName, null)
            val intent = Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = uri
            }
            Snackbar.make(requireView(), StringResources.gallery_need_storage_permission_android, Snackbar.LENGTH_LONG).apply {
                setAction(StringResources.gallery_need_storage_permission_open_settings) {
                    allPhotosPermissionLauncher.launch(intent)
                }
                show()
            }
        }
    }


    private val allPhotosPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        viewModel.reload()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collects only while the view is at least STARTED; flags sent meanwhile wait in the view
        // model's unlimited channel, and each arrives once.
        viewModel.permissionStateFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach { permissionState ->
            when (permissionState) {
                Flag.REQUEST_PERMISSION -> {
                    // Stamped just before the launch so the result callback can measure how fast
                    // the answer came.
                    lastSettingsOpenTime = Date().time
                    // Worked cases: API 34 asks for IMAGES, VISUAL_USER_SELECTED and VIDEO; API 33
                    // asks for IMAGES and VIDEO; API 32 and below yield READ_EXTERNAL_STORAGE
                    // twice, which the hash set reduces to one. Must match the set
                    // GalleryViewModel.reload() checks.
                    val permissions = (
                            when {
                                // Android 14 and above
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> listOf(
                                    Manifest.permission.READ_MEDIA_IMAGES,
                                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                                )
                                // Android 13
                                Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU -> listOf(Manifest.permission.READ_MEDIA_IMAGES)

                                // Android 12 and below
                                else -> listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                            } +
                                    when {
                                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> listOf(Manifest.permission.READ_MEDIA_VIDEO)
                                        else -> listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                                    }
                            ).toHashSet().toTypedArray()

                    storagePermissionLauncher.launch(permissions)
                }
                Flag.ALL_PHOTOS_ACCESS -> {
                    val uri = android.net.Uri.fromParts("package", requireContext().packageName, null)
                    val intent = Intent().apply {
                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        data = uri
                    }
                    Snackbar.make(requireView(),
                        StringResources.gallery_need_all_photos_access_permission_android,
                        Snackbar.LENGTH_LONG).apply {
                        setAction(StringResources.gallery_need_all_photos_access_permission_android_authorize) {
                            allPhotosPermissionLauncher.launch(intent)
                        }
                        show()
                    }
                }
                else -> {}
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}

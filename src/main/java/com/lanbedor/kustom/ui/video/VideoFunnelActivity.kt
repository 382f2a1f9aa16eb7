/*
 * Lets the user pick a video from the gallery or record one with the camera, then has the view
 * model process and upload it and reports the outcome to the caller. The upload service is bound
 * in onCreate and unbound in onDestroy. While it is bound, its binder sits in the shared queue
 * cacheHelper, which the capture, pick, retry and cancel paths all use. The Compose content hosts
 * a navigation graph. Its controller follows view-model events, which are collected while the
 * activity is STARTED. Media permissions depend on the SDK level, and after a denial a later
 * request cancels the funnel. Cached video files are deleted when the activity goes away for good.
 */
package com.lanbedor.kustom.ui.video

import analytics2.Tracker
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.lanbedor.kustom.R
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.cart.ui.UploadListener
import logging.Logger2
import tracking.VideoTracker
import app.upload2.UploadCallbackQueue
import app.funnel.VideoUploadViewModel
import app.funnel.NavigateEvent
import app.funnel.VideoAttachedEvent
import app.cart.ui.videoMediaUploaded
import app.cart.ui.videoUploadFailed
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.media.source.MediaSource
import app.media.source.MediaWithErrors
import app.media.source.RemoteMedia
import app.upload.service.GcpService
import app.upload.service.UploadBinder
import app.upload.service.UploadConnectionCallback
import app.upload.service.UploadServiceConnection
import com.lanbedor.upload.UploadState
import environment.KustomEnvironment
import java.io.File

/**
 * The activity to pick a video in the device gallery
 */
class VideoFunnelActivity : ComponentActivity(), UploadListener.Screen {

    /**
     * Set when a permission result gives no video access. After that, requestMediaPermissions
     * cancels the funnel instead of asking again. It is a plain field, so it resets when the
     * activity is recreated.
     */
    private var permissionDenied: Boolean = false

    /**
     * This field and pendingUri are set just before the camera opens and read in the capture
     * callback. As plain fields they are lost on recreation, and the capture result is then
     * dropped.
     */
    private var pendingPath: String? = null

    /**
     * The factory reads the article, page and video slot ids from the intent's extras.
     */
    val viewModel: VideoUploadViewModel by viewModels {
        // The merged ViewModelFactory's video case, run in place.
        viewModelFactory {
            initializer {
                // The !! on each extra means the first read of viewModel throws if the intent
                // lacks article_id, page_id or video_slot_id.
                VideoUploadViewModel(application, intent.getStringExtra("article_id")!!, intent.getStringExtra("page_id")!!, intent.getStringExtra("video_slot_id")!!)
            }
        }
    }

    /**
     * The queue is lazy, so it reads fotomService only on first use, after construction has
     * finished, even though fotomService is declared below it.
     */
    val cacheHelper: UploadCallbackQueue by lazy {
        UploadCallbackQueue(
            this,
            fotomService,
            lazy { GcpService() },
            {},
            {},
        )
    }

    /**
     * Declared before serviceConnection, which takes this Lazy while the activity is being
     * constructed. The environment is queried only when the provider is first needed.
     */
    private val fotomService = lazy { KustomEnvironment.get(this).interactor.createFotomAuthProvider() }

    /**
     * The same listener is passed to every processVideo and capture-uri call, and it is detached
     * from the uploader on disconnect.
     */
    internal val listener = UploadListener(this, 1)

    /** While bound, the queue holds the upload service's binder and runs the jobs that waited for it. */
    private val serviceConnection = UploadServiceConnection(fotomService, lazy { GcpService() }, object : UploadConnectionCallback {
        override fun onConnected(binder: UploadBinder) {
            cacheHelper.uploader = binder
            // The waiting jobs are copied and cleared before any of them runs. A job that queues
            // another therefore doesn't change the list being iterated, and each waiting job runs
            // once.
            cacheHelper.pendingCallbacks.run { toList().also { clear() } }.forEach { it(binder) }
        }

        override fun onDisconnected() {
            // The listener is detached while the old binder can still be reached, and only then is
            // the binder dropped, so later jobs find no uploader.
            cacheHelper.uploader?.removeCallback(listener)
            cacheHelper.uploader = null
        }
    })

    /**
     * Launchers are registered as property initialisers, before the activity is created, as
     * registerForActivityResult requires. A failed capture is ignored.
     */
    val captureLauncher = registerForActivityResult(ActivityResultContracts.CaptureVideo()) { success ->
        if (!success) return@registerForActivityResult
        // If no output uri was recorded, for example after recreation, the capture is ignored.
        val uri = pendingUri ?: return@registerForActivityResult
        lifecycleScope.launch {
            // A missing pendingPath ends the coroutine before both pending fields are cleared.
            viewModel.processVideo(uri, pendingPath ?: return@launch, listener, tracker, cacheHelper)
            pendingPath = null
            pendingUri = null
        }
    }

    /** The output uri given to the camera for the pending capture. */
    private var pendingUri: Uri? = null

    private val pickLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            uri ?: return@registerForActivityResult
            lifecycleScope.launch {
                // A picked video has no local capture file, so null goes where the capture flow
                // passes the file path.
                viewModel.processVideo(uri, null, listener, tracker, cacheHelper)
            }
        }

    val tracker: VideoTracker by lazy { VideoTracker(this) }

    /** The route graph's controller, set with the content. */
    lateinit var navController: NavHostController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each activity instance binds in onCreate and unbinds in onDestroy, so after a
        // configuration change the new instance binds again.
        serviceConnection.bindService(this)

        viewModel.eventFlow
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach {
                when (it) {
                    VideoUploadViewModel.Event.ErrorUpload -> {
                        // A video that can't be read can't be sent: the screen says so.
                        navController.currentBackStackEntryFlow.first()
                        // The route carries the enum ordinal. UNKNOWN_FATAL_ERROR is the sixth
                        // constant, so the route is video_not_compatible_screen/5, and reordering
                        // VideoValidator.State changes it.
                        navController.navigate("video_not_compatible_screen/${VideoValidator.State.UNKNOWN_FATAL_ERROR.ordinal}")
                    }
                    VideoUploadViewModel.Event.PermissionDeniedAlertMessage -> {
                        // No result is set, so the caller receives the default RESULT_CANCELED.
                        // The same holds for BackToPreviousScreen.
                        finish()
                    }
                    VideoUploadViewModel.Event.BackToPreviousScreen -> {
                        finish()
                    }
                    VideoAttachedEvent -> {
                        // Only this path returns RESULT_OK, with a success message under
                        // snackbar_msg for the caller to show.
                        setResult(RESULT_OK, Intent().putExtra("snackbar_msg", getString(R.string.video_upload_success)))
                        finish()
                    }
                    // The funnel's routes stack on its start screen (VideoResultContinuation, VideoFunnelCallback 0).
                    // Once the graph is set (the slot was read).
                    is NavigateEvent -> navController.currentBackStackEntryFlow.first().let { _ ->
                        navController.navigate(it.path) { popUpTo(navController.graph.findStartDestination().id) }
                    }
                }
            }
            .launchIn(lifecycleScope)

        setContent {
            // rememberNavController keeps one controller across recompositions, and the field
            // takes it on first composition.
            navController = rememberNavController()
            VideoFunnelContent(
                ::finishWithResult,
                onRequestMediaPermissions = ::requestMediaPermissions,
                onTakeVideoClick = {
                    lifecycleScope.launch {
                        // When the view model gives no uri, the camera is not opened.
                        val uri = viewModel.getCaptureVideoUri(cacheHelper, listener, tracker) ?: return@launch
                        pendingPath = viewModel.captureFile?.path
                        // Both pending fields must be set before launching, because the result
                        // callback reads them.
                        pendingUri = uri
                        // catch exception if launch to capture video failed
                        kotlin.runCatching {
                            // If the launch throws, the pending fields stay set until the next
                            // capture overwrites them.
                            captureLauncher.launch(uri)
                        }
                    }
                },
                viewModel,
                cacheHelper,
                navController,
                // The video whose upload failed is sent again (VideoFunnelActionDispatcher 2).
                onRetry = { viewModel.pendingVideo?.let { viewModel.startVideoUpload(viewModel.articleId, it.file.path, cacheHelper) } },
            )
        }
    }

    /**
     * This is the cancel path: the queued upload is cleared before RESULT_CANCELED is set.
     * requestMediaPermissions also calls it after an earlier denial.
     */
    fun finishWithResult() {
        viewModel.clearVideoUpload(cacheHelper)
        setResult(RESULT_CANCELED)
        finish()
    }

    fun requestMediaPermissions() {
        // The media permissions to ask depend on the Android version
        val sdkInt = Build.VERSION.SDK_INT
        // On SDK 34 the set is READ_MEDIA_IMAGES, READ_MEDIA_VISUAL_USER_SELECTED and
        // READ_MEDIA_VIDEO. On 33 it is images and video. Below 33 READ_EXTERNAL_STORAGE is listed
        // twice, and toHashSet keeps one copy.
        val permissions = (
            when {
                sdkInt >= 34 -> listOf(
                    "android.permission.READ_MEDIA_IMAGES",
                    "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
                )
                sdkInt == 33 -> listOf("android.permission.READ_MEDIA_IMAGES")
                else -> listOf("android.permission.READ_EXTERNAL_STORAGE")
            } + listOf(
                if (sdkInt >= 33) "android.permission.READ_MEDIA_VIDEO"
                else "android.permission.READ_EXTERNAL_STORAGE"
            )
            ).toHashSet()

        if (permissions.isNotEmpty()) {
            // One missing permission is enough to request the whole set.
            val needRequest = permissions.any {
                ContextCompat.checkSelfPermission(
                    this,
                    it
                ) != PackageManager.PERMISSION_GRANTED
            }

            if (needRequest) {
                // Once a request has been denied in this instance, asking again cancels the funnel
                // instead of prompting.
                if (permissionDenied) {
                    finishWithResult()
                } else {
                    ActivityCompat.requestPermissions(
                        this,
                        permissions.toTypedArray(),
                        PERMISSIONS_REQUEST_CODE
                    )
                }
                return
            }
        }

        // Reached only when every permission in the set is already granted. The picker offers
        // videos only.
        pickLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when {
            // Any granted permission giving video access is enough. An empty result array, such as
            // from an interrupted request, falls to the else branch.
            requestCode == PERMISSIONS_REQUEST_CODE && permissions.indices.any {
                // READ_MEDIA_IMAGES is left out because it gives no video access. On SDK 34, for
                // example, granting only READ_MEDIA_VISUAL_USER_SELECTED still opens the picker.
                // getOrNull guards against a results array shorter than the permissions array.
                permissions[it] != "android.permission.READ_MEDIA_IMAGES" &&
                    grantResults.getOrNull(it) == PackageManager.PERMISSION_GRANTED
            } -> {
                pickLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly))
            }
            else -> {
                val snackBar = Snackbar.make(
                    findViewById<View>(android.R.id.content),
                    R.string.gallery_need_storage_permission_android,
                    Snackbar.LENGTH_LONG
                )
                // The action opens this app's page in system settings, where the user can grant
                // the permission by hand.
                snackBar.setAction(R.string.gallery_need_storage_permission_open_settings) {
                    Intent().apply {
                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        data = Uri.fromParts("package", packageName, null)
                        startActivity(this)
                    }
                }
                snackBar.show()
                // The next call to requestMediaPermissions that still lacks a permission cancels
                // the funnel.
                permissionDenied = true
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Tracker.trackScreenViewed("add_video")
    }

    override fun onDestroy() {
        val files: Array<File>? = viewModel.fileStore.getVideoCacheDir().listFiles()
        // listFiles returns null when the directory is missing or can't be read, and cleanup is
        // then skipped. Files are kept when the activity is destroyed only to be recreated for a
        // configuration change.
        if (files != null && !isChangingConfigurations) {
            for (file in files) {
                try {
                    if (!file.delete()) {
                        // A file that can't be deleted now is marked for deletion when the VM
                        // exits. An exception is only logged, so the remaining files are still
                        // tried.
                        file.deleteOnExit()
                    }
                } catch (e: Exception) {
                    Logger2.warn("VideoCacheUseCase", "Can't delete file " + file.name, null)
                }
            }
        }
        super.onDestroy()

        serviceConnection.unbindService(this)
    }

    /** The video this screen queued is uploaded: it goes into its slot. */
    override fun onMediaUploaded(uploadState: UploadState, media: RemoteMedia) = videoMediaUploaded(media)

    /** A failure that may pass on retry shows the retry screen; any other, the screen that tells why. */
    override fun onUploadFailed(uploadState: UploadState, media: MediaWithErrors) = videoUploadFailed(media)

    /**
     * Cancellations and group completions need no action from this screen.
     */
    override fun onUploadCanceled(uploadState: UploadState, media: MediaSource) = Unit

    override fun onUploadCompleted(uploadState: UploadState, groupId: String, remoteMedias: Collection<RemoteMedia>) = Unit

    companion object {
        /**
         * onRequestPermissionsResult matches this code to recognise the media request.
         */
        private const val PERMISSIONS_REQUEST_CODE = 200
    }
}

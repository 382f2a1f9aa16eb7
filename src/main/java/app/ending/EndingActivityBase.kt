/*
 * Base of the ending screen activity. It binds to the upload service from onCreate to onDestroy
 * and lets work wait in a callback queue until the binder arrives. It uploads the content's photos
 * together with the chosen add-ons, and turns upload-engine events for the current article into
 * view-model updates. In onConnected the listener is registered, the queue receives the binder and
 * the queued blocks run. Lazy fields resolve the interactor, article id, intent extras and photo
 * repository on first use. The extension functions at the end filter each engine event by article
 * id, and most also by photo kind, before touching the view model.
 */
package app.ending

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.viewModelScope
import app.listui.ActivityResultHandler
import app.custo.launch.KustomizationInteractor
import errors.ErrorHandler
import app.cart.ui.UploadListener
import app.logging.Logger
import app.media.source.MediaKind
import lifecycle.ComposeHelpers
import android.net.Uri
import app.model.Addon
import app.upload.engine.UploadEngineImpl
import environment.KustomEnvironment
import photos.PhotoRepository
import app.upload.service.UploadBinder
import app.upload.service.UploadConnectionCallback
import app.upload.service.UploadServiceConnection
import app.upload.service.GcpService
import app.media.source.MediaSource
import app.media.source.MediaWithErrors
import app.media.source.RemoteMedia
import androidx.lifecycle.lifecycleScope
import com.lanbedor.upload.UploadState
import app.upload2.UploadCallbackQueue
import com.lanbedor.kustom.ui.main.compose.MainKustomComposeActivity
import com.lanbedor.upload.PhotoToUploadConverter
import kotlinx.coroutines.launch
import app.launcher.ActivityLauncher
import lifecycle.getKustomProvider

abstract class EndingActivityBase : ComponentActivity(), UploadListener.Screen {

    /**
     * The casts run at construction, so only MainKustomComposeActivity instances can be built.
     */
    val uploadCallbackQueueLazy = lazy {
        // The auth provider and GCP service are passed as lazies, so neither is created when the
        // queue is built.
        UploadCallbackQueue(this, lazy { getInteractor().createFotomAuthProvider() }, lazy { GcpService() }, {}, {})
    }
    val interactorLazy = lazy { KustomEnvironment.get(this).interactor }
    val activityStateLazy = lazy { (this as MainKustomComposeActivity).viewModel.uiState }
    val activityDataLazy = lazy {
        // Reading this value when the intent has no extras throws IllegalArgumentException.
        intent.extras ?: throw IllegalArgumentException("Kustom initialized without initial arguments")
    }
    val articleIdLazy = lazy { (this as MainKustomComposeActivity).articleId }
    /**
     * The repository is built on first use, and resolving the article id lazy comes first.
     */
    val photoProviderLazy = lazy { PhotoRepository(this, getArticleId()) }
    /**
     * registerForActivityResult must be called before the activity is started, so all four
     * launchers are registered as fields during construction.
     */
    val primaryResultLauncher =
        registerForActivityResult(StartActivityForResult(), ActivityResultHandler(this as MainKustomComposeActivity, 0))
    val secondaryResultLauncher =
        registerForActivityResult(StartActivityForResult(), ActivityResultHandler(this as MainKustomComposeActivity, 1))
    /**
     * This listener is added to the binder in onConnected and removed on disconnect or after a
     * successful add-on submit.
     */
    internal val activityListener = UploadListener(this, 4)
    /** The final options screen's RESULT_OK (another product chosen) reloads the editor. */
    val finalOptionsLauncher =
        registerForActivityResult(StartActivityForResult(), AddonResultHandler(this as MainKustomComposeActivity, 1))
    /** The add-ons screen hands back the chosen add-ons, which are then uploaded with the article. */
    val addonsLauncher =
        registerForActivityResult(StartActivityForResult(), AddonResultHandler(this as MainKustomComposeActivity, 0))
    private val routerLazy = lazy { getKustomProvider() }

    /** While bound, the queue holds the binder and the listener hears the engine's events. */
    val uploadConnection = UploadServiceConnection(
        lazy { getInteractor().createFotomAuthProvider() }, lazy { GcpService() },
        object : UploadConnectionCallback {
            override fun onConnected(binder: UploadBinder) {
                // The listener is added before the queue gets the binder, so blocks run below
                // already have their events heard.
                binder.addCallback(activityListener)
                val queue = getUploadCallbackQueue()
                queue.uploader = binder
                // The list is copied and cleared before the loop, so the loop iterates a snapshot
                // and each pending block runs once with the binder.
                queue.pendingCallbacks.run { toList().also { clear() } }.forEach { it(binder) }
            }

            override fun onDisconnected() {
                // The listener is removed through the uploader while it is still set, and only
                // then is the uploader cleared.
                getUploadCallbackQueue().uploader?.removeCallback(activityListener)
                getUploadCallbackQueue().uploader = null
            }
        },
    )

    /**
     * Stores the chosen add-ons and queues each distinct photo of the content for upload. It then
     * starts the engine and submits, and on success stops listening and refreshes the content.
     */
    suspend fun uploadSelectedAddons(list: List<*>, binder: UploadBinder) {
        // filterIsInstance drops any list item that is not an Addon.
        getInteractor().updateSelectedAddons(list.filterIsInstance<Addon>())

        val custoContent = (this as MainKustomComposeActivity).viewModel.loadContent()
        val uploadQueue = binder.getUploadQueue()
        val interactor = getInteractor()
        val articleId = getArticleId()
        val template = (this as MainKustomComposeActivity).viewModel.loadTemplate()

        // The converter uses the template's minimum upload side, and its MIME lookup falls back to
        // image/jpeg when the resolver knows no type.
        val addonConverter =
            PhotoToUploadConverter(articleId, template.uploadMinSidePx, interactor) { uri ->
                contentResolver.getType(Uri.parse(uri)) ?: "image/jpeg"
            }

        // Each distinct photo id gives one upload item, so a photo used in two slots is uploaded
        // once.
        val uploadList = custoContent.distinctCustoPhotoIds().map { photoId ->
            addonConverter.convert(
                photoProviderLazy.value.fetchPhoto(photoId), uploadQueue, "EndingActivity.onAddonSelected"
            )
        }
        (binder.getEngine() as UploadEngineImpl).addMedias(uploadList)
        (binder.getEngine() as UploadEngineImpl).start()

        val viewModel = (this as MainKustomComposeActivity).viewModel
        // The flag is set inside a coroutine on the view model scope rather than directly on this
        // line.
        viewModel.viewModelScope.launch { viewModel.uploadState.inProgress = true }

        // A failed submit is reported and clears inProgress. The listener then stays registered
        // until onDestroy.
        try {
            getInteractor().submitUpload()
            // Upload callbacks are no longer needed once the addons are submitted
            val queue = getUploadCallbackQueue()
            queue.uploader?.removeCallback(activityListener)
            val currentViewModel = (this as MainKustomComposeActivity).viewModel
            currentViewModel.uploadState.inProgress = false
            val enabled = currentViewModel.custoStore.isEnabled()
            // The store's enabled flag is read first, and the refresh runs on the view model scope
            // rather than in this call.
            currentViewModel.viewModelScope.launch { ContentRefreshCoroutine(currentViewModel, false, enabled).run() }
        } catch (e: Exception) {
            ErrorHandler.handleError(e)
            (this as MainKustomComposeActivity).viewModel.uploadState.inProgress = false
        }
    }

    /**
     * The cast throws if the article id lazy yields a non-String value.
     */
    fun getArticleId(): String = articleIdLazy.value as String

    fun getInteractor(): KustomizationInteractor {
        return interactorLazy.value as KustomizationInteractor
    }

    /** The interactor under the name the finishing steps use. */
    fun getUploadRepository(): KustomizationInteractor = getInteractor()

    fun getCustoLazy() = routerLazy

    fun getImagePickLauncher(): ActivityLauncher = addonsLauncher

    /** Blocks that need the upload binder run once it is bound. */
    fun getPresenter(): UploadCallbackQueue = getUploadCallbackQueue()

    /** The content is shown again once another product is chosen. */
    suspend fun refreshContent() = (this as MainKustomComposeActivity).viewModel.refreshState()

    fun getUploadCallbackQueue(): UploadCallbackQueue {
        return uploadCallbackQueueLazy.value as UploadCallbackQueue
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bind here is paired with unbindService in onDestroy.
        uploadConnection.bindService(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        uploadConnection.unbindService(this)
    }

    /**
     * Each engine callback delegates to the matching ending extension below, which returns early
     * for other articles.
     */
    override fun onMediaUploaded(uploadState: UploadState, media: RemoteMedia) = endingMediaUploaded(media)

    override fun onUploadFailed(uploadState: UploadState, media: MediaWithErrors) = endingUploadFailed(uploadState, media)

    override fun onUploadCanceled(uploadState: UploadState, media: MediaSource) = endingUploadCanceled(uploadState, media)

    override fun onUploadCompleted(uploadState: UploadState, groupId: String, remoteMedias: Collection<RemoteMedia>) =
        endingUploadCompleted(groupId, remoteMedias)

    /** An uploaded photo of the content is read from its remote copy from now on. */
    suspend fun updatePhoto(media: RemoteMedia) = EndingMediaUpdateLauncher(this, listOf(media)).launch()

    /** The article's photos that failed are marked on their slots. */
    fun onPhotoUploadFailed(uploadState: UploadState) =
        (this as MainKustomComposeActivity).viewModel.setFailedPhotoIds(uploadState.getErrorPhotoIds(getArticleId()))

    /** A cancelled photo no longer counts as failed. */
    fun onPhotoUploadCanceled(uploadState: UploadState) = onPhotoUploadFailed(uploadState)

    /**
     * The update runs on lifecycleScope, so it is cancelled if the activity is destroyed first.
     */
    fun onPhotosUploaded(remoteMedias: Collection<RemoteMedia>) {
        lifecycleScope.launch { EndingMediaUpdateLauncher(this@EndingActivityBase, remoteMedias).launch() }
    }

}

// What the ending screen does on the upload engine's events (UploadListener kind 4).

internal fun EndingActivityBase.endingMediaUploaded(media: RemoteMedia) {
    Logger.log("EndingActivity", "Update media ${media.id} from EndingActivity, onMediaUploaded")
    // Only media whose groupId equals this article id go on, and of those only photos trigger an
    // update.
    val mediaId = media.groupId
    if (mediaId != getArticleId()) return
    if (media.type == MediaKind.PHOTO) {
        lifecycleScope.launch {
            updatePhoto(media)
        }
    }
}

internal fun EndingActivityBase.endingUploadFailed(uploadState: UploadState, media: MediaWithErrors) {
    if (media.groupId != getArticleId()) return
    if (media.type == MediaKind.PHOTO) {
        // The whole upload state is passed, so all failed photo ids of the article are recomputed,
        // not just this one.
        ComposeHelpers.launchInLifecycle(this) { onPhotoUploadFailed(uploadState) }
    }
}

internal fun EndingActivityBase.endingUploadCanceled(uploadState: UploadState, media: MediaSource) {
    if (media.groupId != getArticleId()) return
    if (media.type == MediaKind.PHOTO) {
        // A cancel recomputes the failed ids from the upload state the same way a failure does.
        ComposeHelpers.launchInLifecycle(this) {
            onPhotoUploadCanceled(uploadState)
        }
    }
}

internal fun EndingActivityBase.endingUploadCompleted(groupId: String, remoteMedias: Collection<RemoteMedia>) {
    // Completion is filtered by group id only, with no media kind check.
    if (groupId != getArticleId()) return
    // onPhotosUploaded launches again on lifecycleScope, so the media update runs in a second
    // coroutine.
    ComposeHelpers.launchInLifecycle(this) { onPhotosUploaded(remoteMedias) }
}

package app.ending

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.viewModelScope
import app.listui.ActivityResultHandler
import app.custo.launch.KustomizationInteractor
import errors.ErrorHandler
import app.listeners.ActivityListener
import android.net.Uri
import app.model.Addon
import app.upload.engine.UploadEngineImpl
import environment.KustomEnvironment
import photos.PhotoRepository
import app.upload.service.UploadBinder
import app.upload.service.UploadObserverRegistry
import app.upload2.UploadCallbackQueue
import com.lanbedor.kustom.ui.main.compose.MainKustomComposeActivity
import com.lanbedor.upload.PhotoToUploadConverter
import kotlinx.coroutines.launch

abstract class EndingActivityBase : ComponentActivity() {

    /**
     * Each lazy value is picked by the number passed. The casts run at construction, so only
     * MainKustomComposeActivity instances can be built.
     */
    val uploadCallbackQueueLazy = lazy(ActivityLazyInitializer(this as MainKustomComposeActivity, 6))
    val interactorLazy = lazy { KustomEnvironment.get(this).interactor }
    val activityStateLazy = lazy(ActivityLazyInitializer(this as MainKustomComposeActivity, 4))
    val activityDataLazy = lazy {
        intent.extras ?: throw IllegalArgumentException("Kustom initialized without initial arguments")
    }
    val articleIdLazy = lazy { (this as MainKustomComposeActivity).articleId }
    val photoProviderLazy = lazy { PhotoRepository(this, getArticleId()) }
    /**
     * Result launchers have to be registered before the activity starts, so they are created as
     * fields.
     */
    val primaryResultLauncher =
        registerForActivityResult(StartActivityForResult(), ActivityResultHandler(this as MainKustomComposeActivity, 0))
    val secondaryResultLauncher =
        registerForActivityResult(StartActivityForResult(), ActivityResultHandler(this as MainKustomComposeActivity, 1))
    val activityListener = ActivityListener(this as MainKustomComposeActivity, 4)

    /**
     * The steps run in order: select addons, queue every photo, start the upload, then submit.
     */
    suspend fun uploadSelectedAddons(list: List<*>, binder: UploadBinder) {
        getInteractor().updateSelectedAddons(list.filterIsInstance<Addon>())

        val custoContent = (this as MainKustomComposeActivity).viewModel.loadContent()
        val uploadQueue = binder.getUploadQueue()
        val interactor = getInteractor()
        val articleId = getArticleId()
        val template = (this as MainKustomComposeActivity).viewModel.loadTemplate()

        val addonConverter =
            PhotoToUploadConverter(articleId, template.uploadMinSidePx, interactor) { uri ->
                contentResolver.getType(Uri.parse(uri)) ?: "image/jpeg"
            }

        // Distinct ids mean each photo is converted and queued only once.
        val uploadList = custoContent.distinctCustoPhotoIds().map { photoId ->
            addonConverter.convert(
                photoProviderLazy.value.fetchPhoto(photoId), uploadQueue, "EndingActivity.onAddonSelected"
            )
        }
        (binder.getEngine() as UploadEngineImpl).addMedias(uploadList)
        // Start only after addUploads, so the batch includes these photos.
        (binder.getEngine() as UploadEngineImpl).start()

        val viewModel = (this as MainKustomComposeActivity).viewModel
        // This is launched without waiting and runs alongside the submit below.
        viewModel.viewModelScope.launch { AddonUploadCoroutine(viewModel).run() }

        // A failed submit is only logged. The listener then stays registered until onDestroy, and
        // inProgress keeps its value.
        try {
            getInteractor().submitUpload()
            // Upload callbacks are no longer needed once the addons are submitted
            val queue = getUploadCallbackQueue()
            (queue.registryLazy.value as UploadObserverRegistry).unregister(queue.listener)
            val currentViewModel = (this as MainKustomComposeActivity).viewModel
            currentViewModel.uploadState.inProgress = false
            val enabled = currentViewModel.custoStore.isEnabled()
            currentViewModel.viewModelScope.launch { ContentRefreshCoroutine(currentViewModel, false, enabled).run() }
        } catch (e: Exception) {
            ErrorHandler.handleError(e)
        }
    }

    fun getArticleId(): String = articleIdLazy.value as String

    fun getInteractor(): KustomizationInteractor {
        return interactorLazy.value as KustomizationInteractor
    }

    fun getUploadCallbackQueue(): UploadCallbackQueue {
        return uploadCallbackQueueLazy.value as UploadCallbackQueue
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This registration pairs with the unregister in onDestroy.
        val queue = getUploadCallbackQueue()
        (queue.registryLazy.value as UploadObserverRegistry).register(queue.listener)
    }

    override fun onDestroy() {
        super.onDestroy()
        val queue = getUploadCallbackQueue()
        (queue.registryLazy.value as UploadObserverRegistry).unregister(queue.listener)
    }

}

/*
 * Builds the scheduler's article use case from the launch parameters. It imports the template for
 * the article id, loads content into the shared contentProxy, and creates a photo uploader using
 * the template's minimum side in pixels. Meanwhile _uiState moves its loading label from template
 * creation to finishing. It then starts the editor phase with a callback that opens the editor,
 * and ties handleEvent to the view model's selection flow.
 */
package app.scheduler

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.content.photos.PhotoUploader
import app.custo.store.CustoStore
import app.di.Injector
import app.kustom.R
import app.logging.AppLog
import app.navigation.Router
import com.lanbedor.kustom.ui.scheduler.KustomSchedulerActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kustom.launch.KustomTemplateImporter

suspend fun KustomSchedulerActivity.initializeScheduler(
    savedInstanceState: Bundle?,
    activity: KustomSchedulerActivity,
    router: Router
): CustoArticleUseCase {
    if (savedInstanceState == null) {
        // Screen was not recreated
        prepareFirstRun(activity)
    }
    _uiState.value = _uiState.value.copy(loadingLabel = R.string.scheduler_template_creation)

    val launchParams = launchParams()

    val articleId = launchParams.articleId
    val interactor = Injector.interactor(activity)
    // The fetch is handed over as a lambda, so KustomTemplateImporter decides when it runs.
    val template = KustomTemplateImporter.buildTemplate({ interactor.fetchTemplate(articleId) }, launchParams)
    custoType.value = template.type
    _uiState.value = _uiState.value.copy(loadingLabel = R.string.scheduler_finishing)

    val content = KustomTemplateImporter.loadContent(
        activity,
        launchParams(),
        template,
        photoState,
        { CustoStore.loadContentState(this@initializeScheduler) }
    )
    AppLog.debug("ContentProxy", "Init")
    // The content is set before the use case below is built, and that use case receives this same
    // contentProxy.
    contentProxy.content = content

    val photoUploader = PhotoUploader(application, interactor(), sessionToken(), template.uploadMinSidePx)
    val articleUseCase = CustoArticleUseCase(
        interactor(),
        photoState,
        router,
        contentProxy,
        template,
        launchParams().articleId,
        launchParams().productConfig.productSwitchInfos,
        launchParams().productConfig.productSlug,
        history,
        launchParams().productConfig.availableAddons,
        photoUploader
    )
    articleUseCase.launchEditorPhase { openEditor(articleUseCase) }

    // Events are handled only while the activity is at least RESUMED; collection stops below that
    // state and restarts when it returns.
    viewModel.selectionFlow
        .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
        .onEach { handleEvent(it) }
        .launchIn(lifecycleScope)
    return articleUseCase
}

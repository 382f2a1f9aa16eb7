/*
 * Builds a MainKustomViewModel for one article, wired to the SavedStateHandle that
 * AbstractSavedStateViewModelFactory supplies from the activity. Each create call makes a new
 * repository, store, exporter and palette. The key and modelClass arguments are not read. The
 * result is cast to T without a check, so this factory should only be asked for
 * MainKustomViewModel.
 */
package app.ending

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.SavedStateHandle
import app.custo.store.CustoStore
import app.export.PhotoExporter
import app.theme.ColorPalette
import app.ui.pages.PageComposables
import com.lanbedor.kustom.ui.main.compose.MainKustomComposeActivity
import photos.PhotoRepository

class EditorViewModelFactory(
    private val activity: MainKustomComposeActivity,
    private val articleId: String,
    private val isFirstLaunch: Boolean,
    private val isReadOnly: Boolean
) : AbstractSavedStateViewModelFactory(activity, null) {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        val kustomComponent = PageComposables.getKustomComponent(activity.application)
        val photoRepository = PhotoRepository(activity.application, articleId)
        val custoStore = CustoStore(activity.application)
        // The exporter and view model share one PhotoRepository instance.
        val photoExporter = PhotoExporter(isReadOnly, kustomComponent, photoRepository)
        val colorSource = ColorPalette()

        val viewModel = MainKustomViewModel(
            activity.application,
            articleId,
            isFirstLaunch,
            kustomComponent,
            photoRepository,
            custoStore,
            photoExporter,
            colorSource,
            handle,
            isReadOnly
        )

        return viewModel as T
    }
}

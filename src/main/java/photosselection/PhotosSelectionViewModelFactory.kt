package photosselection

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.custo.launch.KustomizationInteractor
import app.custo2.PhotoSelectionViewModel
import app.photo3.PhotoItem
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import kotlinx.coroutines.launch
import photos.PhotoRepository

/**
 * The article's photo list for a screen's photos sheet, on the screen's content; each photo
 * clicked in the list goes to [onPhotoClicked] for as long as the list lives.
 */
class PhotosSelectionViewModelFactory(
    private val application: Application,
    private val articleId: String,
    private val interactor: KustomizationInteractor,
    private val getContentModel: suspend () -> CustoContent?,
    private val onPhotoClicked: suspend (PhotoItem) -> Boolean,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel = PhotoSelectionViewModel(
            application, articleId, interactor, PhotoRepository(application, articleId), getContentModel,
        )
        viewModel.viewModelScope.launch { viewModel.photoClicks.collect { onPhotoClicked(it) } }
        return viewModel as T
    }
}

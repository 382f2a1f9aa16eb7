package app.cover

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.custo2.PhotoSelectionViewModel
import app.custo2.PhotoSelectionViewModelFactory
import app.custo6.ContentProxy
import app.photo3.PhotoItem
import app.telrozo.ArticleEditorViewModel
import app.telrozo.TelroZoViewModelFactory
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The article's photo list of the scheduler's cover screens, kept by the activity. */
@Composable
fun screenNavigator(activity: ComponentActivity, articleId: String, contentProxy: ContentProxy): PhotoSelectionViewModel =
    viewModel(viewModelStoreOwner = activity, factory = PhotoSelectionViewModelFactory(activity.application, articleId) { contentProxy.getContent(false) })

/** The article's editor model on the scheduler's content, kept by the activity. */
@Composable
fun articleEditorViewModel(activity: ComponentActivity, articleId: String, contentProxy: ContentProxy): ArticleEditorViewModel =
    viewModel(viewModelStoreOwner = activity, factory = TelroZoViewModelFactory(activity, false, articleId, contentProxy))

/** Hands each photo clicked in [navigator]'s list to [onPhotoClicked] until the job is cancelled. */
fun ComponentActivity.launch(navigator: PhotoSelectionViewModel, onPhotoClicked: suspend (PhotoItem) -> Boolean): Job =
    lifecycleScope.launch { navigator.photoClicks.collect { onPhotoClicked(it) } }

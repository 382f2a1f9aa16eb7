package app.preview

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.lanbedor.kustom.ui.options.OptionsActivity

/**
 * Builds the editor view model with the activity's application and the saved-state handle.
 */
internal class ArticleViewModelFactory(
  private val activity: OptionsActivity,
  private val articleId: String,
  private val initialPage: String,
) : AbstractSavedStateViewModelFactory(activity, null) {
  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(
    key: String,
    modelClass: Class<T>,
    handle: SavedStateHandle,
  ): T {
    // Every requested class gets an OptionsViewModel, so asking for any other type fails at the
    // caller's cast.
    return OptionsViewModel(activity.application, articleId, initialPage, handle) as T
  }
}

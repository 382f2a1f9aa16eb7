/*
 * Creates TextEditionViewModel through the saved-state factory API, so the model receives a
 * SavedStateHandle tied to the activity's saved state registry. The other constructor values are
 * captured when the factory is built from the activity extras.
 */
package app.custo.ui

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.lanbedor.kustom.ui.textEdition.TextEditionActivity

/**
 *  Factory used to create the view model for the [TextEditionActivity]
 */
class TextEditionViewModelFactory(
    private val activity: TextEditionActivity,
    private val draft: Boolean,
    private val articleId: String,
    private val pageId: String,
    private val cellId: String?,
    private val slotId: String,
) : AbstractSavedStateViewModelFactory(activity, null) {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle,
    ): T {
        // cellId fills the view model's selectedPageId parameter, which decides whether
        // refreshPreview reads one cell's texts or the page's.
        return TextEditionViewModel(
            activity.application,
            draft,
            articleId,
            pageId,
            cellId,
            slotId,
            handle,
        ) as T
    }
}

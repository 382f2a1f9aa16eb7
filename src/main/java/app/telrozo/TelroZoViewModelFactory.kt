/*
 * Builds the article editor view model from the application, draft flag, article id, content
 * proxy, and the saved state handle given by the base factory.
 */
package app.telrozo

import android.app.Activity
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.custo6.ContentProxy

/**
 * The activity is cast to SavedStateRegistryOwner, so a non-owner activity throws
 * ClassCastException here.
 */
class TelroZoViewModelFactory(
    private val activity: Activity,
    private val isFromDraft: Boolean,
    private val articleId: String,
    private val contentProxy: ContentProxy
) : AbstractSavedStateViewModelFactory(activity as SavedStateRegistryOwner, null) {
    /**
     * The requested class is not checked, and an ArticleEditorViewModel is returned for every key.
     */
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        @Suppress("UNCHECKED_CAST")
        return ArticleEditorViewModel(
            activity.application,
            isFromDraft,
            articleId,
            contentProxy,
            handle
        ) as T
    }
}

/*
 * Creates the envelope view models with a SavedStateHandle, choosing the class from the activity
 * that owns the factory. The public constructors allow only the two envelope activities, and
 * create maps each one to its view model.
 */
package app.envelope

import androidx.activity.ComponentActivity
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import app.envelope2.EnvelopeEditionViewModel

import com.lanbedor.kustom.ui.envelopeColorSelection.EnvelopeColorSelectionActivity
import com.lanbedor.kustom.ui.envelopeEdition.EnvelopeEditionActivity

class EnvelopeViewModelFactory private constructor(
    private val activity: ComponentActivity,
    private val articleId: String,
) : AbstractSavedStateViewModelFactory(activity, null) {

    /**
     * Hides the private constructor so that only the two supported activity types can build a
     * factory.
     */
    constructor(
        activity: EnvelopeColorSelectionActivity,
        articleId: String,
    ) : this(activity as ComponentActivity, articleId)

    constructor(
        activity: EnvelopeEditionActivity,
        articleId: String,
    ) : this(activity as ComponentActivity, articleId)

    /**
     * The key and modelClass are not used; the cast to T is unchecked, so callers must request the
     * class that matches the activity.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle,
    ): T {
        // Any activity other than the color selection one gets EnvelopeEditionViewModel, which,
        // given the constructors, means EnvelopeEditionActivity.
        return when (this.activity) {
            is EnvelopeColorSelectionActivity -> EnvelopeColorSelectionViewModel(
                activity.application,
                articleId,
                handle,
            )
            else -> EnvelopeEditionViewModel(
                activity.application,
                articleId,
                handle,
            )
        } as T
    }
}

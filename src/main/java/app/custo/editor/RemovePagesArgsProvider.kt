/*
 * Builds the view model factory for the remove-pages screen from the launching activity's intent
 * extras, reading the preselected page ids and article id. It then pairs these with the
 * application, a store and a component taken from the activity.
 */
package app.custo.editor

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.common.getStringAndTrace
import app.custo.store.CustoStore
import app.ui.pages.getKustomComponent
import com.lanbedor.kustom.ui.removePages.RemovePagesActivity

/**
 * Throws IllegalArgumentException when the activity was started without extras, so the factory is
 * never built without them.
 */
private fun RemovePagesArgsProvider(activity: RemovePagesActivity): android.os.Bundle {
    return requireNotNull(activity.intent.extras) {
        "Remove pages activity initialized without initial arguments"
    }
}

internal fun RemovePagesViewModelFactoryProvider(activity: RemovePagesActivity): ViewModelProvider.Factory {
    // A missing list becomes empty, so no page starts preselected.
    val preselectedPages: List<String> =
        RemovePagesArgsProvider(activity).getStringArrayList("ARG_PRESELECTED_PAGES") ?: emptyList()
    val extras: Bundle = RemovePagesArgsProvider(activity)
    val articleId = extras.getStringAndTrace("article_id")
    // The editor case of the view models' factory (app.custo.editor.ViewModelFactory), run in place.
    return viewModelFactory {
        // The initializer runs when the view model is created, so the store and component are made
        // at that moment.
        initializer { EditorViewModel(activity.application, CustoStore(activity), articleId, preselectedPages, getKustomComponent(activity)) }
    }
}

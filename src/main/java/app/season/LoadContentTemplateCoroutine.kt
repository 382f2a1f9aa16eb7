/*
 * Fills the view model's content and template, then ends loading. The content comes from
 * contentProxy. The template record is read on the config's dispatcher. This must finish before
 * setStartingMonth, which reads both lateinit fields.
 */
package app.season

import android.app.Application
import app.custo.store.TemplateLoadContinuation
import app.custo.store.TemplateSaveContinuation
import app.custo.store.templateDataStore
import app.datastore.CustoTemplateConfig
import app.datastore.findRecord
import kotlinx.coroutines.withContext

internal suspend fun StartingDateViewModel.loadContentTemplate() {
    custoContent = contentProxy.loadContent(false)

    val application = getApplication<Application>()
    val configuration = CustoTemplateConfig(
        application.templateDataStore,
        TemplateSaveContinuation(),
        TemplateLoadContinuation(),
        "CustoTemplate"
    )
    custoTemplate = withContext(configuration.dispatcher) {
        configuration.findRecord("store_key")
    }

    // Only loading changes here; the month choices set in init stay as they are.
    mutableState.emit(state.value.copy(loading = false))
}

package app.season

import android.app.Application
import app.custo.store.TemplateLoadContinuation
import app.custo.store.TemplateSaveContinuation
import app.custo.store.templateDataStore
import app.datastore.CustoTemplateConfig
import app.datastore.FindStoreRecord
import kotlinx.coroutines.withContext

internal suspend fun StartingDateViewModel.loadContentTemplate() {
    custoContent = contentProxy.loadContent(false)

    val application = getApplication<Application>()
    val configuration = CustoTemplateConfig(
        application.templateDataStore,
        TemplateLoadContinuation(),
        TemplateSaveContinuation(),
        "CustoTemplate"
    )
    // The store lookup runs on the configuration's own dispatcher.
    custoTemplate = withContext(configuration.dispatcher) {
        FindStoreRecord(configuration, "store_key").find()
    }

    // Loading is cleared only after both lateinit fields are set, because setStartingMonth reads
    // both.
    mutableState.emit(state.value.copy(loading = false))
}

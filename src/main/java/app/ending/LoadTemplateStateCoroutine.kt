/*
 * Reads the saved CustoTemplate under "store_key" on the template store's dispatcher. It copies
 * the template's pagesByLine into the UI state before returning the template.
 */
package app.ending

import android.app.Application
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import app.datastore.CustoTemplateConfig
import app.datastore.FindStoreRecord
import app.custo.store.templateDataStore
import app.custo.store.TemplateSaveContinuation
import app.custo.store.TemplateLoadContinuation
import kotlinx.coroutines.withContext

suspend fun MainKustomViewModel.receiveTemplateState(
    application: Application
): CustoTemplate {
    val store = CustoTemplateConfig(
        application.templateDataStore,
        TemplateSaveContinuation(),
        TemplateLoadContinuation(),
        "CustoTemplate",
    )
    // The cast throws if the stored record is missing or is not a CustoTemplate.
    val template: CustoTemplate = withContext(store.dispatcher, FindStoreRecord(store, "store_key")) as CustoTemplate
    // copy keeps every other field, so only pagesByLine changes here.
    mutableUiState.value = uiState.value.copy(
        pagesByLine = template.pagesByLine,
    )
    return template
}

/*
 * Loads the saved CustoTemplate from the application's dataStore into the view model, then
 * rebuilds the options. It builds a CustoTemplateConfig with save and load continuations and reads
 * the key store_key through FindStoreRecord on the config's dispatcher.
 */
package app.options

import android.app.Application
import app.datastore.CustoTemplateConfig
import app.datastore.FindStoreRecord
import app.custo.store.TemplateLoadContinuation
import app.custo.store.TemplateSaveContinuation
import app.custo.store.dataStore
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import kotlinx.coroutines.withContext

class TemplateLoader(
    private val viewModel: ProductOptionsViewModel,
    private val application: Application,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val storeConfig = CustoTemplateConfig(
        application.dataStore,
        TemplateSaveContinuation(),
        TemplateLoadContinuation(),
        "CustoTemplate"
    )
    // The cast throws ClassCastException when the record is not a CustoTemplate, and custoTemplate
    // then keeps its previous value.
    viewModel.custoTemplate =
        withContext(storeConfig.dispatcher, FindStoreRecord(storeConfig, "store_key", null)) as CustoTemplate
    // Runs only after custoTemplate is assigned, so the refresh sees the loaded template; it is
    // called without a category.
    viewModel.refreshOptions(null)
  }
}

package app.options

import android.app.Application
import app.datastore.CustoTemplateConfig
import app.datastore.FindStoreRecord
import app.custo.store.TemplateLoadContinuation
import app.custo.store.TemplateSaveContinuation
import app.store.templateDataStore
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import kotlinx.coroutines.withContext

suspend fun TemplateLoader(viewModel: ProductOptionsViewModel, application: Application) {
    val storeConfig = CustoTemplateConfig(
        application.templateDataStore,
        TemplateSaveContinuation(2, null),
        TemplateLoadContinuation(2, null),
        "CustoTemplate"
    )
    // The cast throws if the stored record is missing or of another type.
    viewModel.custoTemplate =
        withContext(storeConfig.dispatcher, FindStoreRecord(storeConfig, "store_key", null)) as CustoTemplate
    // Runs only after custoTemplate is assigned, and passes no category.
    viewModel.refreshOptions(null)
}

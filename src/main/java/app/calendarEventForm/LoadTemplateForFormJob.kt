package app.calendarEventForm

import android.app.Application

import app.datastore.CustoTemplateConfig
import app.datastore.findRecord
import app.custo.store.CustoStore
import app.custo.store.dataStore

import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Same template load as loadTemplateJob, but for the form view model and without rebuilding an
 * event list afterwards.
 */
suspend fun loadTemplateForFormJob(
    viewModel: CalendarEventFormViewModel,
    application: Application
) {
    viewModel.contentHistory = CustoStore(application)
    val repository = CustoTemplateConfig(
        application.dataStore,
        { template: CustoTemplate -> Json.encodeToString(template) },
        { json: String -> Json.decodeFromString<CustoTemplate>(json) },
        "CustoTemplate"
    )
    viewModel.template = repository.findRecord("store_key")
}

package app.calendarEventForm

import android.app.Application

import app.repository.DataStoreRepository
import app.custo.store.CustoStore
import app.store.firstStore

import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Assigns contentHistory first because updateEvents, called last, reads it; the template read
 * between them is keyed by a fixed "store_key".
 */
suspend fun loadTemplateJob(viewModel: CalendarEventsViewModel, application: Application) {
    viewModel.contentHistory = CustoStore(application)
    val repository = DataStoreRepository(
        application.firstStore,
        { template: CustoTemplate -> Json.encodeToString(template) },
        { json: String -> Json.decodeFromString<CustoTemplate>(json) },
        "CustoTemplate"
    )
    viewModel.template = repository.get("store_key")
    viewModel.updateEvents()
}

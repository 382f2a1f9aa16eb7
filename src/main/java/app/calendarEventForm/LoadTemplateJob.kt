/*
 * Initialises a CalendarEventsViewModel's store and template, reading the template through the
 * same Gson-backed data store setup as loadTemplateForFormJob, then builds the event list.
 */
package app.calendarEventForm

import android.app.Application

import app.datastore.CustoTemplateConfig
import app.datastore.findRecord
import app.custo.store.CustoStore
import app.custo.store.dataStore

import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate

import serialization.GsonProvider

suspend fun loadTemplateJob(viewModel: CalendarEventsViewModel, application: Application) {
    viewModel.contentHistory = CustoStore(application)
    val repository = CustoTemplateConfig(
        application.dataStore,
        { template: CustoTemplate -> GsonProvider.encode(template) },
        { json: String -> GsonProvider.decode(json, CustoTemplate::class.java) },
        "CustoTemplate"
    )
    viewModel.template = repository.findRecord("store_key")
    // Must follow the contentHistory assignment, since updateEvents reads from it.
    viewModel.updateEvents()
}

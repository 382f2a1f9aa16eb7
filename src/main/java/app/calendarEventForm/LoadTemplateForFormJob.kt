/*
 * Prepares a CalendarEventFormViewModel by giving it a CustoStore and the CustoTemplate read from
 * the data store under store_key, with Gson encoding and decoding the record. Unlike
 * loadTemplateJob it loads no events afterwards.
 */
package app.calendarEventForm

import android.app.Application

import app.datastore.CustoTemplateConfig
import app.datastore.findRecord
import app.custo.store.CustoStore
import app.custo.store.dataStore

import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate

import serialization.GsonProvider

suspend fun loadTemplateForFormJob(
    viewModel: CalendarEventFormViewModel,
    application: Application
) {
    viewModel.contentHistory = CustoStore(application)
    val repository = CustoTemplateConfig(
        application.dataStore,
        { template: CustoTemplate -> GsonProvider.encode(template) },
        { json: String -> GsonProvider.decode(json, CustoTemplate::class.java) },
        "CustoTemplate"
    )
    viewModel.template = repository.findRecord("store_key")
}

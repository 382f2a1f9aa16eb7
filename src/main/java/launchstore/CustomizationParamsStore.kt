package launchstore

import app.datastore.CustoTemplateConfig
import app.datastore.findRecord
import app.datastore.saveSerializedData
import com.lanbedor.kustom.base.LaunchParams

/**
 * Keeps the launch params of the customisation being edited, as one record of [dataStore] under
 * its name, so that every screen of the editor reads the same params.
 */
class CustomizationParamsStore(val dataStore: CustoTemplateConfig<LaunchParams>) {

    suspend fun saveStoreValue(value: LaunchParams) = dataStore.saveSerializedData(dataStore.name, value)

    /** Throws IllegalArgumentException when no params were saved yet. */
    suspend fun loadStoreValue(): LaunchParams = dataStore.findRecord(dataStore.name)
}


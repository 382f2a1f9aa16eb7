package app.custo.store

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/** The store the customisation's template is kept in ("data_store_template"). */
val Context.templateDataStore: DataStore<Preferences>
    get() = dataStore

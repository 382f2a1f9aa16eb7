package app.custo.store

import android.content.Context
import stores.StoreDelegates

/**
 * Store named data_store_template, separate from the data_store_custo_key entries CustoStore uses.
 */
internal val Context.dataStore by StoreDelegates.dataStoreDelegate(
    name = "data_store_template",
)

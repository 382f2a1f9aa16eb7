package history

import android.content.Context
import app.custo.store.dataStore
import productinfo.KustomStore

/** The store the editors read the customization's template from ("data_store_template"). */
fun Context.custoTemplateStore(): KustomStore = KustomStore(dataStore)

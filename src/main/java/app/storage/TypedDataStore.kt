package app.storage

/** The data store wrapper and its read block, under the names the content-page loaders use. */
typealias TypedDataStore<T> = app.datastore.CustoTemplateConfig<T>
typealias StoreReadCoroutine<T> = app.datastore.FindStoreRecord<T>

/*
 * Writes four values of the interactor to separate data stores in order: the template, the product
 * info matching the product tag, the full product info list and the available addons. Each store
 * pairs a context data store with an encoder, a decoder and a type label. All writes use the same
 * key, and each runs on its store's dispatcher, so a step starts only after the previous write
 * returns.
 */
package app.scheduler

import android.content.Context
import app.datastore.SaveSerializedData
import app.datastore.SerializedDataStore
import app.datastore.product.AddonListDecoder
import app.datastore.product.AddonListEncoder
import app.datastore.product.ProductInfoDecoder
import app.datastore.product.ProductInfoEncoder
import app.datastore.product.ProductInfoListDecoder
import app.datastore.product.ProductInfoListEncoder
import app.datastore.product.addonsDataStore
import app.datastore.product.productInfoDataStore
import app.datastore.product.productInfoListDataStore
import app.datastore.template.TemplateDecoder
import app.datastore.template.TemplateEncoder
import app.datastore.template.templateDataStore
import kotlinx.coroutines.withContext

/**
 * Persists the template, the selected product info, the product infos and the addons of [state].
 */
class LoadStoreDataJob(
    val state: KustomizationInteractor,
    private val context: Context,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val templateStore = SerializedDataStore(
            context.templateDataStore,
            TemplateEncoder(),
            TemplateDecoder(),
            "CustoTemplate",
        )
        withContext(templateStore.dispatcher, SaveSerializedData("store_key", templateStore, state.template))

        // Throws NoSuchElementException when no slug matches, after the template is already saved,
        // so the product writes are skipped; with duplicate slugs the first match wins.
        val productConfig = state.productSwitchInfos.first { info -> info.productSlug == state.productTag }
        val productStore = SerializedDataStore(
            context.productInfoDataStore,
            ProductInfoEncoder(),
            ProductInfoDecoder(),
            "ProductInfo",
        )
        withContext(productStore.dispatcher, SaveSerializedData("store_key", productStore, productConfig))

        val productListStore = SerializedDataStore(
            context.productInfoListDataStore,
            ProductInfoListEncoder(),
            ProductInfoListDecoder(),
            "List<ProductInfo>",
        )
        withContext(
            productListStore.dispatcher,
            SaveSerializedData("store_key", productListStore, state.productSwitchInfos),
        )

        val addonsStore = SerializedDataStore(
            context.addonsDataStore,
            AddonListEncoder(),
            AddonListDecoder(),
            "List<Addon>",
        )
        // The addon list is saved as given; an empty list is still written.
        withContext(addonsStore.dispatcher, SaveSerializedData("store_key", addonsStore, state.availableAddons))
    }
}

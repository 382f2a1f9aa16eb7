package app.options

import kustom.option.model.Option
import com.lanbedor.kustom.engine.repositories.DataStoreWriteBlock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ContentLoader(
    viewModelState: ProductOptionsViewModel,
    option: Option,
    onSuccess: () -> Unit
) {
    // The content is read before the product switch and is written back afterwards under
    // data_store_custo_key.
    val customizationData = viewModelState.cartSource.readContentKey()
    // Throws NoSuchElementException when no draft's slug equals the category; nothing is saved
    // then.
    val newProduct = viewModelState.draftStore.await()
        .find { it.productSlug == option.value.category }
        ?: throw NoSuchElementException("Collection contains no element matching the predicate.")
    viewModelState.preferences.saveStoreValue(newProduct)
    viewModelState.store.switchProduct(pages = viewModelState.custoTemplate.pagesByLine, templateOption = option)
    val cartSource = viewModelState.cartSource
    val dispatcher = Dispatchers.IO
    withContext(
        dispatcher,
        DataStoreWriteBlock(dispatcher, null, cartSource.dataStore, customizationData, "data_store_custo_key")
    )
    onSuccess()
}

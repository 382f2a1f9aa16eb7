/*
 * Switches the store to the product matching an option's tag while keeping the current
 * customization content. It reads the content first, awaits the product list from loadJob, saves
 * the matched product, switches products, writes the saved content back and finally calls
 * onSuccess.
 */
package app.options

import com.lanbedor.kustom.model.Option
import com.lanbedor.kustom.base.ProductInfo
import com.lanbedor.kustom.engine.model.dataholders.CustoContent

@Suppress("UNCHECKED_CAST")
suspend fun ContentLoader(
    viewModelState: ProductOptionsViewModel,
    option: Option,
    onSuccess: () -> Unit
) {
    // Read before the switch so the same content can be written back afterwards.
    val customizationData = viewModelState.cartSource.readContentKey()
    // Throws NoSuchElementException when no product's productSlug equals the tag, and onSuccess is
    // then not called.
    val newProduct = (viewModelState.loadJob.await() as List<ProductInfo>)
        .find { it.productSlug == option.value.tag }
        ?: throw NoSuchElementException("Collection contains no element matching the predicate.")
    viewModelState.preferences.saveStoreValue(newProduct)
    viewModelState.store.switchProduct(option, viewModelState.custoTemplate.pagesByLine)
    viewModelState.cartSource.writeContent(customizationData as CustoContent)
    onSuccess()
}

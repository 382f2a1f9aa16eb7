/*
 * Holds the colour options a customer can pick for a customised product and exposes them as a
 * StateFlow. On creation it loads a stored CustoTemplate and a product list from two data stores,
 * builds an OptionsBuilder from them, then publishes the first colour set. Later refreshes go
 * through loadAvailableColors again, either via collectOptionsFlow or the CollectOptionsFlow
 * object. loadAvailableColors reads custoTemplate and optionsUseCase, so it must only run after
 * the init coroutine has assigned both.
 */
package customizer

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.viewModelScope
import app.album.options.Color as ColorOption
import app.album.options.OptionsBuilder
import kotlinx.collections.immutable.toPersistentSet
import datastore.ProductListToArrayCoroutine2
import datastore.StringToProductArrayCoroutine
import datastore.switchConfigDataStore
import app.datastore.CustoTemplateConfig
import app.datastore.FindStoreRecord
import app.custo.store.dataStore
import app.custo.store.TemplateLoadContinuation
import app.custo.store.TemplateSaveContinuation
import com.lanbedor.kustom.base.ProductInfo
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ColorsSelectionViewModel(
    application: Application,
    articleId: String,
    val getContent: suspend () -> CustoContent,
    private val onColorClicked: (ColorOption) -> Unit,
    private val onHasColorsToChoose: () -> Unit
) : AndroidViewModel(application), DefaultLifecycleObserver {

    private val productId: Flow<Any> = Channel<Any>(Channel.UNLIMITED).receiveAsFlow()

    private lateinit var custoTemplate: CustoTemplate
    /**
     * Starts as an empty set so collectors see a value before loading completes. It is internal so
     * CollectOptionsFlow can emit into it, while colors is the read-only view.
     */
    internal val colorsFlow: MutableStateFlow<AddressViewModel> = MutableStateFlow(AddressViewModel(emptySet()))
    val colors: StateFlow<AddressViewModel> = colorsFlow
    private lateinit var optionsUseCase: OptionsBuilder

    init {
        viewModelScope.launch {
            val templateStore = CustoTemplateConfig<CustoTemplate>(
                application.dataStore,
                TemplateSaveContinuation(),
                TemplateLoadContinuation(),
                "CustoTemplate"
            )
            // Reads the record stored under "store_key" on the store's dispatcher. The result is
            // cast to a non-null CustoTemplate, so a missing or differently typed record fails
            // this coroutine and leaves custoTemplate unassigned.
            custoTemplate = withContext(
                templateStore.dispatcher,
                FindStoreRecord(templateStore, "store_key", null)
            ) as CustoTemplate
            val productContext = getApplication<Application>()
            val productStore = CustoTemplateConfig<List<ProductInfo>>(
                productContext.switchConfigDataStore,
                ProductListToArrayCoroutine2(2, null),
                StringToProductArrayCoroutine(2, null),
                "List<ProductInfo>"
            )
            val productList = withContext(
                productStore.dispatcher,
                FindStoreRecord(productStore, "store_key", null)
            ) as List<ProductInfo>
            // Built only after both reads have finished, because it needs the template and the
            // product list.
            optionsUseCase = OptionsBuilder(
                getApplication(),
                custoTemplate,
                productList
            )
            colorsFlow.emit(AddressViewModel(loadAvailableColors()))
        }
    }

        /** The colours are read again from the content (its first page may have changed). */
        suspend fun collectOptionsFlow() = colorsFlow.emit(AddressViewModel(loadAvailableColors()))

        suspend fun loadAvailableColors(): Set<ColorOption>? {
            // Returns null when the template does not force a pack colour. This is distinct from
            // the empty set returned when the content has no pages.
            if (!custoTemplate.forcePackColor) return null
            val content = getContent()
            val firstPage = content.allPages.firstOrNull() ?: return emptySet()
            val colorOptions = optionsUseCase.buildColorOption(
                page = firstPage,
                content = content
            )
            // Keeps only the Color entries among the option map's values, and a null map yields
            // null. Example: values holding two Color options and one other kind of option give a
            // two-element set.
            val colors = colorOptions?.values?.filterIsInstance<ColorOption>()?.toPersistentSet() ?: return null
            // onHasColorsToChoose fires on every non-empty result, including each refresh, not
            // only the first.
            if (!colors.isEmpty()) {
                onHasColorsToChoose()
            }
            return colors
        }

}

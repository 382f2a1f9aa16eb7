/*
 * Loads a product-option template and a stored product list, then publishes the priced, sorted
 * options as a StateFlow. The constructor sets an empty state and starts two loaders. One loader
 * receives the view model itself, and the other is kept as a Deferred. refreshOptions reads
 * custoTemplate, so that property must be assigned before refreshOptions is called. Each refresh
 * expands template values into options, keeps those that match a stored product slug, orders them
 * by price and replaces the options in the state.
 */
package app.options

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.lanbedor.kustom.base.ProductInfo
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import app.custo.store.CustoStore
import datastore.ProductInfoSerializer
import datastore.ProductListToArrayCoroutine2
import datastore.StringToProductArrayCoroutine
import datastore.productDataStore
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.album.options.TemplateOption
import com.lanbedor.kustom.model.Option
import kustom.option.model.PricingMode
import app.ui.pages.PageComposables
import pricing.fetchProductOptionPrice
import app.datastore.CustoTemplateConfig
import app.datastore.FindStoreRecord

open class ProductOptionsViewModel(
    application: Application,
    articleId: String,
) : AndroidViewModel(application) {
    val store = PageComposables.getKustomComponent(application)
    val cartSource = CustoStore(application)
    val preferences = ProductInfoSerializer(application)
    val optionsState: MutableStateFlow<OptionsList>
    val optionsStateView: StateFlow<OptionsList>
    val loadJob: Deferred<*>
    /**
     * This is lateinit, so reading it in refreshOptions before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var custoTemplate: CustoTemplate
    lateinit var selectedOption: Option
    init {
        optionsState = MutableStateFlow(OptionsList(emptyList(), false, true))
        // This is the same flow as optionsState, exposed under the read-only StateFlow type.
        optionsStateView = optionsState
        // Receives the view model itself and is launched without keeping its Job.
        viewModelScope.launch(block = TemplateLoader(this, application, null))
        // Kept as a Deferred so callers can await the product-list load.
        loadJob = viewModelScope.async(block = ProductListLoader(application, null))
    }


    suspend fun refreshOptions(articleId: String?) {
        // Produces one Option per possible value. For example, two options with 3 and 2 values
        // give 5 entries.
        val templateOptions = custoTemplate.options.flatMap { option ->
            option.possibleValues.map { possibleValue ->
                Option(option, possibleValue)
            }
        }
        val context = getApplication<Application>()
        val config = CustoTemplateConfig<List<ProductInfo>>(
            context.productDataStore,
            ProductListToArrayCoroutine2(2, null),
            StringToProductArrayCoroutine(2, null),
            "List<ProductInfo>"
        )
        val findRecord = FindStoreRecord(config, "store_key", null)
        val dispatcher = config.dispatcher
        // Suspends while the record lookup runs on the config's dispatcher.
        val stored = withContext(dispatcher, findRecord)
        val productList = stored as List<ProductInfo>
        val mapped5 = productList.map { productInfo ->
            productInfo.productSlug
        }
        // Drops every option whose tag matches no stored product slug.
        val filtered = templateOptions.filter { option ->
            mapped5.contains(option.value.tag)
        }
        val mapped6 = filtered.map { option ->
            Pair(option, ProductInfo.getPriceCentsBySlug(option.value.tag, productList))
        }
        // Sorts by price in cents, highest first. For example, 1500 comes before 900, and ties
        // keep their filtered order because the sort is stable.
        val sortedWith4 = mapped6.sortedWith(compareByDescending { it.second })
        val mapped7 = sortedWith4.map { pair ->
            val option = pair.first
            val slug = option.value.tag
            val price = fetchProductOptionPrice(option, getApplication<Application>(), productList, PricingMode.INCLUDED)
            // The fourth argument is true only for the option whose tag equals articleId.
            TemplateOption(price.label, price.price, price.assetUri, slug == articleId, price.option)
        }
        // copy keeps the other state fields, swaps in the new list and clears isLoading.
        optionsState.value = optionsState.value.copy(options = mapped7, isLoading = false)
    }
}

package app.envelope2

import android.app.Application
import app.custo.store.TemplateLoadContinuation
import app.custo.store.TemplateSaveContinuation
import app.custo.store.templateDataStore
import app.datastore.CustoTemplateConfig
import app.datastore.findRecord
import app.album.options.OptionsBuilder
import com.lanbedor.kustom.base.ProductInfo
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import datastore.ProductInfoCoroutine
import datastore.ProductListToArrayCoroutine2
import datastore.StringToProductArrayCoroutine
import datastore.StringToProductClassCoroutine
import datastore.productInfoDataStore
import datastore.switchConfigDataStore

/**
 * Loads the data needed for the envelope edition screen.
 *
 * It fetches the [CustoTemplate], the [ProductInfo], and a [List] of [ProductInfo].
 *
 * It initializes the [OptionsBuilder] and refreshes the state to update the UI.
 */
class InitDataLoaderCoroutine(
	private val viewModel: EnvelopeEditionViewModel,
	private val application: Application,
) {
	/**
	 * The steps run in order, and refreshState comes last so the UI sees template, product info
	 * and options together.
	 */
	suspend operator fun invoke() {
		val store = application.templateDataStore
		// Every load reads "store_key", each from its own data store with its own suffix.
		viewModel.custoTemplate = CustoTemplateConfig(
			store,
			saver = TemplateSaveContinuation(),
			loader = TemplateLoadContinuation(),
			name = "CustoTemplate",
		).findRecord("store_key")

		viewModel.productInfo = CustoTemplateConfig<ProductInfo>(
			application.productInfoDataStore,
			ProductInfoCoroutine(2, null),
			StringToProductClassCoroutine(2, null),
			"ProductInfo",
		).findRecord("store_key")

		// Kept local because the switch configs only feed OptionsBuilder as prices.
		val switchConfigs: List<ProductInfo> = CustoTemplateConfig<List<ProductInfo>>(
			application.switchConfigDataStore,
			ProductListToArrayCoroutine2(2, null),
			StringToProductArrayCoroutine(2, null),
			"List<ProductInfo>",
		).findRecord("store_key")

		// Must follow the template and switch-config loads, since both are passed in here.
		viewModel.optionsUseCase = OptionsBuilder(
			context = application,
			template = viewModel.custoTemplate,
			productSwitchInfos = switchConfigs,
		)

		// Emit the new state to render the UI
		viewModel.refreshState()
	}
}

/*
 * Chooses what follows the editor. It expands the template's option categories into single
 * options, keeps those the upload repository marks as selected, and prices them against the
 * awaited product list. It then opens either the final options screen or the add-ons.
 */
package app.ending

import android.content.Intent
import com.lanbedor.kustom.base.ProductInfo
import com.lanbedor.kustom.ui.finalOptions.FinalOptionsActivity
import com.lanbedor.kustom.ui.main.compose.MainKustomComposeActivity
import com.lanbedor.kustom.model.Option
import com.lanbedor.kustom.model.dataholders.OptionCategory

internal class LoadFinalOptionsCoroutine(private val hostActivity: EndingActivityBase) {
  public suspend operator fun invoke() {
    // The host must be a MainKustomComposeActivity, or this cast throws.
    val template = (hostActivity as MainKustomComposeActivity).viewModel.getTemplate()
    val options: MutableList<Option> = ArrayList()
    for (category: OptionCategory in template.options) {
      options.addAll(category.possibleValues.map { Option(category, it) })
    }
    val products = (hostActivity as MainKustomComposeActivity).viewModel.productsDeferred.await()
    val selectedOptions: List<Option> = options.filter {
      hostActivity.getUploadRepository().isProductOptionSelected(it.category.tag,
          it.value.tag)
    }
    val costList: List<Int> = selectedOptions.map {
      ProductInfo.Companion.getPriceCentsBySlug(it.value.tag, products)
    }
    // Only the first selected option's price counts. Prices [0, 500] open final options, [500, 0]
    // open add-ons, and an empty selection also opens add-ons.
    val firstCost: Int? = costList.firstOrNull()
    // The final options screen opens when the first selected option costs nothing.
    if (firstCost != null && firstCost <= 0) {
      val intent = Intent(hostActivity, FinalOptionsActivity::class.java)
      intent.putExtra("article_id", hostActivity.getArticleId())
      hostActivity.finalOptionsLauncher.launch(intent)
      return
    }
    hostActivity.getCustoLazy().value.openAddons(hostActivity,
        hostActivity.getUploadRepository().loadSelectedAddons(),
        hostActivity.getImagePickLauncher())
  }
}

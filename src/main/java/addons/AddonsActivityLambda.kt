/*
 * Runs one of three actions on an AddonsActivity, chosen by kind. Kind 0 cancels and closes the
 * screen. Kind 1 parses the tracked catalog item from the launching intent. Any other kind builds
 * a view-model factory from the preselected addons and the addons data store. The result is typed
 * Any?, so each caller must cast it to what its kind returns.
 */
package addons

import android.app.Activity
import app.datastore.CustoTemplateConfig
import app.model.Addon
import app.order.model.CatalogItem
import app.state.EditAddressViewModelFactory
import com.lanbedor.kustom.ui.addon.AddonsActivity
import datastore.ProductInfoSerializer
import datastore.ProductListToArrayCoroutine
import datastore.StringToUrlArrayCoroutine
import datastore.addonsDataStore
import lifecycle.JsonUtils

class AddonsActivityLambda(
    private val activity: AddonsActivity,
    private val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> {
            activity.setResult(Activity.RESULT_CANCELED, null)
            activity.finish()
        }
        1 -> {
            val trackingArticle = activity.intent.getStringExtra("tracking_article")
            // A missing extra throws IllegalArgumentException with the extra key as its message.
            requireNotNull(trackingArticle) { "tracking_article" }
            JsonUtils.fromJson(CatalogItem::class.java, trackingArticle)
        }
        else -> {
            val selectedAddons = activity.intent?.getStringArrayListExtra("selected_addons")?.map {
                JsonUtils.fromJson(Addon::class.java, it)
            }
            // Both a null intent and a missing extra end up here as null, while an empty list
            // passes.
            requireNotNull(selectedAddons) { "selected_addons" }
            val dataStore = activity.addonsDataStore
            EditAddressViewModelFactory(
                3,
                selectedAddons,
                ProductInfoSerializer(
                    CustoTemplateConfig<List<Addon>>(
                        dataStore,
                        ProductListToArrayCoroutine(2, null),
                        StringToUrlArrayCoroutine(2, null),
                        "List<Addon>",
                    ),
                ),
            )
        }
    }
}

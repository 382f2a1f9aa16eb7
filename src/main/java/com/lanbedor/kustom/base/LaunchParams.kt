/*
 * Holds everything the Kustom editor is launched with, read back from JSON in the intent. @Keep
 * stops code shrinking from removing or renaming it.
 */
package com.lanbedor.kustom.base

import app.model.Addon
import app.model.OpeningType
import app.order.model.CatalogItem
import android.content.Intent
import androidx.annotation.Keep
import lifecycle.JsonUtils
import com.lanbedor.kustom.base.model.ContentLocale
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomContent
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomTemplatesRevision

@Keep
data class LaunchParams(
    val articleId: String,
    val productCategory: String,
    val productSubcategory: String,
    val contentLocale: ContentLocale,
    val template: ApiKustomTemplatesRevision,
    val content: ApiKustomContent,
    val productConfig: ProductConfig,
    val isInCart: Boolean,
    val openingType: OpeningType,
    val selectedAddons: List<Addon?>,
    val isDirectToCart: Boolean
) {
    /**
     * Builds a new CatalogItem each call from the three ids and the product slug in productConfig.
     */
    fun getTrackingArticle(): CatalogItem =
        CatalogItem(articleId, productCategory, productSubcategory, productConfig.productSlug)

    companion object {
        /** The params the launcher put as JSON under "launch_params"; throws when absent. */
        fun from(intent: Intent): LaunchParams {
            val json = requireNotNull(intent.getStringExtra("launch_params")) { "Kustom launched without launch_params" }
            // If JsonUtils returns null, this throws as well, so callers never receive null.
            return requireNotNull(JsonUtils.fromJson(LaunchParams::class.java, json))
        }
    }
}

/*
 * Immutable settings for one product: page naming, page count limits overall and per line,
 * ordering, zoom, an optional subscription, the current product info, switchable variants and
 * available addons.
 */
package com.lanbedor.kustom.base

import androidx.annotation.Keep
import app.model.Addon

@Keep
data class ProductConfig(
        val startWithGallery: Boolean,
        val subscription: Subscription?,
        val pageNameSingular: String?,
        val pageNamePlural: String?,
        val minPages: Int,
        val maxPages: Int?,
        val minPagesByLine: Int,
        val maxPagesByLine: Int,
        val orderedBy: String?,
        val isZoomOutEnabled: Boolean,
        val productInfo: ProductInfo,
        val productSlug: String,
        val productSwitchInfos: List<ProductInfo>,
        val availableAddons: List<Addon>
)

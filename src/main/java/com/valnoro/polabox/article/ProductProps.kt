/*
 * Holds one product's settings as an immutable, parcelable value that can be passed between
 * Android components. Most option prices are read through optionPrices and are null when it is
 * absent. The secondary constructor copies every field except the tag.
 */
package com.valnoro.polabox.article

import android.os.Parcelable
import com.valnoro.polabox.home.catalog.OptionPrices
import com.valnoro.polabox.shared.Price
import com.valnoro.polabox.shared.defaultPrice
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes only the primary constructor properties; the computed prices are re-derived
 * after unparcelling.
 */
@Parcelize
data class ProductProps(
    val productName: String,
    val productTag: String,
    val uploadMinSidePx: Int,
    val basePrice: Price,
    val optionPrices: OptionPrices?,
    val warningDpi: Int,
    val kustomTemplateId: String,
    val kustomMinPages: Int,
    val kustomMaxPages: Int?,
    val kustomQuantityIncrement: Int,
    val kustomPageNameSingular: String?,
    val kustomPageNamePlural: String?,
    val kustomPagesByLine: Int,
    val characteristics: Array<String>,
    val switchTags: Array<String>
) : Parcelable {
    val optionBasePrice: Price? get() = optionPrices?.additionalPrice
    /**
     * Multiplies the option's additional price by the quantity increment, e.g. an increment of 2
     * doubles it; null when there is no option price.
     */
    val incrementPrice: Price? get() = optionBasePrice?.run { times(kustomQuantityIncrement) }
    /**
     * Reads the option's additional price rather than basePrice, falling back to defaultPrice()
     * when it is missing.
     */
    val basePriceOrDefault: Price get() = optionPrices?.additionalPrice ?: defaultPrice()
    val littleScrapbookPrice: Price? get() = optionPrices?.littleScrapbookPrice
    val giftFramePrice: Price? get() = optionPrices?.giftFramePrice
    val ribbonPrice: Price? get() = optionPrices?.ribbonPrice
    val slimMaskingTapesPrice: Price? get() = optionPrices?.slimMaskingTapesPrice
    val emojiStickersPrice: Price? get() = optionPrices?.emojiStickersPrice
    val fairyLightsPrice: Price? get() = optionPrices?.fairyLightsPrice
    val giftBagPrice: Price? get() = optionPrices?.giftBagPrice
    val hookPrice: Price? get() = optionPrices?.hookPrice

    /**
     * The two arrays are passed on as the same objects, so the copy and the source share them.
     */
    constructor(productProps: ProductProps, productTag: String) : this(
        productProps.productName,
        productTag,
        productProps.uploadMinSidePx,
        productProps.basePrice,
        productProps.optionPrices,
        productProps.warningDpi,
        productProps.kustomTemplateId,
        productProps.kustomMinPages,
        productProps.kustomMaxPages,
        productProps.kustomQuantityIncrement,
        productProps.kustomPageNameSingular,
        productProps.kustomPageNamePlural,
        productProps.kustomPagesByLine,
        productProps.characteristics,
        productProps.switchTags
    )
}

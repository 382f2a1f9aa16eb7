/*
 * Holds a product's option prices keyed by price tag and passes them between components as a
 * Parcelable. When built from a Product, every tag in priceTags is resolved through the shared
 * PriceProvider, which calls findPrice from BasePriceProvider. Tags with several option types take
 * the first price found in list order. The typed getters read the map on each access and return
 * null for an absent tag. The parcel holds the entry count followed by key and price pairs, and
 * readPrices rebuilds the map in that order.
 */
package com.valnoro.polabox.home.catalog

import android.os.Parcel
import android.os.Parcelable
import com.lanbedor.model.Product
import com.valnoro.polabox.datasource.catalog.model.product.option.type.OptionType
import com.valnoro.polabox.shared.Price

class OptionPrices(private val prices: Map<String, Price?>) : BasePriceProvider(),
    Parcelable {

    val emojiStickersPrice: Price? get() = prices["EMOJI_STICKERS_PRICE_TAG"]
    val slimMaskingTapesPrice: Price? get() = prices["SLIM_MASKING_TAPES_PRICE_TAG"]
    val littleScrapbookPrice: Price? get() = prices["LITTLE_SCRAPBOOK_PRICE_TAG"]

    val hookPrice: Price? get() = prices["HOOK_PRICE_TAG"]
    val additionalPrice: Price? get() = prices["ADDITIONAL_PRICE_TAG"]
    val giftFramePrice: Price? get() = prices["GIFT_FRAME_PRICE_TAG"]
    val fairyLightsPrice: Price? get() = prices["FAIRY_LIGHTS_PRICE_TAG"]
    val giftBagPrice: Price? get() = prices["GIFT_BAG_PRICE_TAG"]
    val ribbonPrice: Price? get() = prices["RIBBON_PRICE_TAG"]

    constructor(product: Product) : this(buildPrices(product))

    constructor(source: Parcel) : this(readPrices(source))

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The count comes first so readPrices knows how many key and price pairs follow; null
        // prices are written too.
        writeInt(prices.size)
        prices.forEach {
            writeString(it.key)
            writeParcelable(it.value, 0)
        }
    }

    override fun describeContents() = 0

    class PriceProvider : BasePriceProvider() {
        /**
         * Exposes the inherited findPrice through a public method so the companion can look up
         * prices.
         */
        fun getOptionPrice(product: Product, optionType: OptionType): Price =
            findPrice(product, optionType)
    }

    companion object {

        @JvmStatic
        val priceProvider = PriceProvider()

        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<OptionPrices> {
            override fun createFromParcel(source: Parcel) = OptionPrices(source)
            override fun newArray(size: Int) = arrayOfNulls<OptionPrices>(size)
        }

        /**
         * Insertion order here sets the order of built and parcelled entries; each key lists the
         * option types its price stands for.
         */
        private val priceTags: Map<String, List<OptionType>> = mapOf(
            "HOOK_PRICE_TAG" to listOf(OptionType.METAL_HOOK),
            "PACKAGING_PRICE_TAG" to listOf(OptionType.PACKAGE_TYPE_BOX),
            "VELCRO_PRICE_TAG" to listOf(OptionType.VELCRO),
            "ADDITIONAL_PRICE_TAG" to listOf(
                OptionType.ADDITIONAL_PACKS,
                OptionType.ADDITIONAL_PHOTOS,
                OptionType.ADDITIONAL_PHOTOS_PACKS,
                OptionType.ADDITIONAL_MAGNETS,
                OptionType.ADDITIONAL_BIG_PRINTS,
                OptionType.ADDITIONAL_PAGES
            ),
            "PAPER_PRICE_TAG" to listOf(OptionType.ALBUM_PAPER_TYPE),
            "GIFT_BAG_PRICE_TAG" to listOf(OptionType.GIFT_BAG),
            "FRAME_PRICE_TAG" to listOf(OptionType.CANVAS_FRAME),
            "GIFT_FRAME_PRICE_TAG" to listOf(OptionType.PRINT_FRAME),
            "FAIRY_LIGHTS_PRICE_TAG" to listOf(OptionType.FAIRY_LIGHTS),
            "SLIM_MASKING_TAPES_PRICE_TAG" to listOf(OptionType.SLIM_MASKING_TAPES),
            "EMOJI_STICKERS_PRICE_TAG" to listOf(OptionType.EMOJI_STICKERS),
            "LITTLE_SCRAPBOOK_PRICE_TAG" to listOf(OptionType.UPSELL_LITTLE_SCRAPBOOK),
            "RIBBON_PRICE_TAG" to listOf(OptionType.RIBBON)
        )

        private fun buildPrices(product: Product): LinkedHashMap<String, Price?> {
            val prices = LinkedHashMap<String, Price?>()
            priceTags.forEach {
                val types = it.value
                prices[it.key] =
                    if (types.size == 1) priceFor(product, types.first()) else
                        firstPriceIn(product, types)
            }
            return prices
        }

        private fun readPrices(source: Parcel): LinkedHashMap<String, Price?> {
            val prices = LinkedHashMap<String, Price?>()
            val size = source.readInt()
            for (i in 0 until size) {
                // Throws IllegalArgumentException when the parcel holds null where a key should
                // be, as with data not written by writeToParcel.
                val key = requireNotNull(source.readString()) { "Field `key` must not be null" }
                prices[key] = source.readParcelable(Price::class.java.classLoader)
            }
            return prices
        }

        private fun firstPriceIn(product: Product, optionTypes: Iterable<OptionType>): Price? =
            optionTypes.fold(null as Price?) { priceSoFar, currentType ->
                priceSoFar ?: priceFor(product, currentType)
            }

        private fun priceFor(product: Product, optionType: OptionType): Price {
            return priceProvider.getOptionPrice(product, optionType)
        }
    }
}

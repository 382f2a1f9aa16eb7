/*
 * Prices one product variant in its own currency, in integer cents: formatted base and add-on
 * prices, a total for a page count, and an option price relative to the cheapest variant in a
 * list. getOptionPrice builds on getOptionPriceCents, which uses findOffered to pick the cheapest
 * entries, while getTotalPrice uses computeAdditionalPagesPrice.
 */
package com.lanbedor.kustom.base

import android.content.Context
import androidx.annotation.Keep
import app.res.StringResourceIds
import app.ui.helpers.formatAmount
import app.ui.helpers.formatCurrency
import com.lanbedor.kustom.base.model.AdditionalPageConfig
import com.lanbedor.model.Amount
import kustom.option.model.PricingMode
import kotlin.math.max

@Keep
data class ProductInfo(
        val productSlug: String,
        val title: String,
        val format: String,
        val price: Amount,
        val additionalPageConfig: AdditionalPageConfig?
) {
    /**
     * A missing config or pack price formats as zero in the base currency.
     */
    val additionalPackPrice: String
        get() = formatCurrency(additionalPageConfig?.packPrice?.cents ?: 0, price.currencyCode3)

    val additionalPagePrice: String
        get() = formatCurrency(additionalPageConfig?.unitPrice?.cents ?: 0, price.currencyCode3)

    val basePrice: String
        get() = formatCurrency(price.cents, price.currencyCode3)

    /**
     * Base price less the pack price; with no pack price this is the full base price.
     */
    val discountOnAdditionalPack: String
        get() {
            val packPrice = additionalPageConfig?.packPrice?.cents ?: 0
            return formatCurrency(price.cents - packPrice, price.currencyCode3)
        }

    fun getOptionPrice(context: Context, configs: List<ProductInfo>, zeroFormat: PricingMode): String {
        val optionPriceCents = getOptionPriceCents(configs)

        // A variant priced the same as the cheapest shows a label chosen by zeroFormat instead of
        // an amount.
        if (optionPriceCents == 0) {
            return when (zeroFormat) {
                PricingMode.FREE -> context.getString(StringResourceIds.product_option_free)
                PricingMode.INCLUDED -> context.getString(StringResourceIds.included_price)
            }
        }

        return formatAmount(Amount(optionPriceCents, price.currencyCode3))
    }

    fun getOptionPriceCents(infos: List<ProductInfo>): Int {
        if (infos.isEmpty()) {
            throw IllegalStateException("Option possible values can't be empty")
        }

        // Any cheapest entry will do, since all returned entries share one price.
        val defaultSimilar = findOffered(infos).firstOrNull()?.price?.cents
                ?: throw IllegalArgumentException("There must be at least one offered product")

        // E.g. this at 1500 cents and cheapest at 1000 gives 500; this is never negative when this
        // product is in infos.
        return price.cents - defaultSimilar
    }

    fun getTotalPrice(
            minPages: Int,
            quantityIncrement: Int,
            pageCount: Int
    ): String {
        val additionalPagePrice = computeAdditionalPagesPrice(minPages, quantityIncrement, pageCount, additionalPageConfig)
        // A null amount, from no config or no price, adds nothing.
        val total = price.cents + (additionalPagePrice?.cents ?: 0)

        return formatCurrency(total, price.currencyCode3)
    }

    private fun computeAdditionalPagesPrice(
            minPages: Int,
            quantityIncrement: Int,
            pagesCount: Int,
            additionalPageConfig: AdditionalPageConfig?
    ): Amount? {
        // Pages up to minPages are covered by the base price, and fewer pages never give a
        // negative count.
        val additionalPages = max(0, pagesCount - minPages)
        return if (quantityIncrement == 1) {
            additionalPageConfig?.unitPrice?.times(additionalPages)
        } else {
            // Partial packs are rounded up to a whole pack
            val additionalPacksCount = additionalPages / quantityIncrement +
                    if (additionalPages % quantityIncrement > 0) 1 else 0
            // E.g. minPages 20, increment 10, 35 pages: 15 extra pages make one full pack plus a
            // partial one, so 2 packs are charged.
            additionalPageConfig?.packPrice?.times(additionalPacksCount)
        }
    }

    private fun findOffered(products: List<ProductInfo>): List<ProductInfo> {
        val allVariantsNonNull = products.firstOrNull()
                ?: throw IllegalArgumentException("Products list can't be null")

        // Folds over all prices, starting from the first, to find the minimum, then keeps every
        // variant at that price.
        val minimalCents = allVariantsNonNull.price.cents.let { min -> products.fold(min) { acc, productInfo -> minOf(acc, productInfo.price.cents) } }
        return products.filter { it.price.cents == minimalCents }
    }

    companion object {
        /** The price of the product [slug] against the cheapest of [products]. */
        fun getPriceCentsBySlug(slug: String, products: List<ProductInfo>): Int =
            products.first { it.productSlug == slug }.getOptionPriceCents(products)
    }
}

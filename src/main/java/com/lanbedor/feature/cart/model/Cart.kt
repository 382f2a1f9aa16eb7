/*
 * Converts an API cart into a Cart model. Articles become CartArticle values with their options
 * and are sorted by id, and promos go through Promo.toPromo. A missing article or promo list
 * becomes empty, while the totals, order number and shippable flag are each checked with
 * ensureNotNull before the constructor runs. Article images are chosen by the device capability
 * level, so the same response can give different URLs on different devices.
 */
package com.lanbedor.feature.cart.model

import u3.Capabilities

import checks.ensureNotNull

import com.lanbedor.api.v2.model.ApiArticle
import com.lanbedor.api.v2.model.ApiCart
import com.lanbedor.apis.lanbedor.resps.CZResCatalogAsset
import com.lanbedor.apis.lanbedor.resps.PKResArticleOption
import com.lanbedor.model.Amount

import converters.toAmount

import validation.ApiValidator

import kotlin.NoWhenBranchMatchedException

/**
 * All fields are var, so a built cart can be changed in place after conversion.
 */
class Cart(
    var promos: List<Promo>?,
    var articles: List<CartArticle>,
    var promoTotal: Amount,
    var shippingTotal: Amount,
    var total: Amount,
    var orderNumber: String,
    var isShippable: Boolean
) {
    /**
     * Only an exact zero counts as free; a total of 1 cent or a negative total returns false.
     */
    fun isFree() = total.cents == 0

    companion object {
        @Suppress("LongMethod")
        fun ApiCart.toCart(): Cart {
            // A null article list gives an empty list rather than failing.
            val convertedArticles = createConvertedArticles(articles)
            val cartPromos = promos?.map { with(Promo) { it.toPromo() } }.orEmpty()
            // toMutableList copies the sorted articles into a new list that the cart holds.
            val mutableArticles = convertedArticles.toMutableList()

            // Required fields are checked before building the cart
            val promoTotal = promo_total?.toAmount()
            // The constructor takes non-null values, so each ensureNotNull call here must narrow
            // its value to non-null for the constructor call below to compile.
            ensureNotNull(ApiValidator, promoTotal)
            val shippingTotal = shipping_total?.toAmount()
            ensureNotNull(ApiValidator, shippingTotal)
            val amountTotal = total?.toAmount()
            ensureNotNull(ApiValidator, amountTotal)
            val orderNumber = order_number
            ensureNotNull(ApiValidator, orderNumber)
            val isShippable = shippable
            ensureNotNull(ApiValidator, isShippable)

            return Cart(
                promos = cartPromos,
                articles = mutableArticles,
                promoTotal = promoTotal,
                shippingTotal = shippingTotal,
                total = amountTotal,
                orderNumber = orderNumber,
                isShippable = isShippable
            )
        }

        /**
         * Creates converted articles from the apiArticles, sorted by id.
         *
         * @param cartArticles the articles of the API cart
         * @return the converted articles sorted by id, or an empty list when cartArticles is null
         */
        private fun createConvertedArticles(cartArticles: List<ApiArticle>?): List<CartArticle> {
            // sortedBy compares the String ids lexicographically, so "10" sorts before "9";
            // articles with equal ids keep their API order because the sort is stable.
            return cartArticles
                ?.map { toCartArticle(it) }
                ?.sortedBy { it.id }
                .orEmpty()
        }

        private fun toCartArticle(apiArticle: ApiArticle): CartArticle {
            // -1 marks a missing selectionContent, which keeps it distinct from 0 for an empty
            // one.
            val photoNbr = apiArticle.selectionContent?.size ?: -1
            // Options that lack a tag, value or total map to null and are dropped here.
            val options = apiArticle.options
                ?.mapNotNull { toCartArticleOption(it) }
                .orEmpty()

            return CartArticle(
                id = apiArticle.id,
                quantity = apiArticle.quantity,
                photoNbr = photoNbr,
                amount = apiArticle.total.toAmount(),
                productTag = apiArticle.product.tag,
                category = apiArticle.product.category ?: "unknown",
                subcategory = apiArticle.product.subcategory ?: "unknown",
                productName = apiArticle.product.name,
                options = options,
                recovered = apiArticle.recovered,
                gift = apiArticle.gift == true,
                imgUrl = apiArticle.customerImageUrl ?: apiArticle.product.productImage?.getUrl(),
                isOutOfStock = apiArticle.product.isOutOfStock,
                title = apiArticle.title
            )
        }

        // Picks the asset size matching the device capabilities level
        private fun CZResCatalogAsset.getUrl(): String? {
            // Ordinals 0, 1 and 2 pick small, medium and large; any other ordinal throws
            // NoWhenBranchMatchedException.
            return when (Capabilities.capabilities.ordinal) {
                0 -> small
                1 -> medium
                2 -> large
                else -> throw NoWhenBranchMatchedException()
            }
        }

        private fun toCartArticleOption(apiOption: PKResArticleOption): CartArticleOption? {
            val amount = apiOption.total?.let { it.toAmount() }

            // The nested lets return null as soon as the tag, value or converted total is null.
            return apiOption.tag?.let { tag ->
                apiOption.value?.let { value ->
                    amount?.let { amount ->
                        CartArticleOption(tag, value, amount)
                    }
                }
            }
        }
    }
}

/*
 * Holds a checkout cart's prices, sorted articles, promo code, free-shipping offer, order number
 * and shippable flag, and moves it between Android components as a Parcel. create builds a cart
 * from a CZResCart response, and update later refreshes the prices, promo code and free-shipping
 * config in place. update leaves articles, orderNumber and shippable unchanged. writeToParcel and
 * CZCartCreator.createFromParcel must handle the fields in exactly the same order, because a
 * Parcel is read back strictly in sequence.
 */
package com.valnoro.polabox.datamodel.entity.payment

import android.os.Parcel
import android.os.Parcelable
import com.lanbedor.apis.lanbedor.resps.CZResCart
import com.valnoro.polabox.payment.cart.CartArticle
import com.valnoro.polabox.payment.cart.toCartArticles
import com.valnoro.polabox.shared.Price
import com.valnoro.polabox.shared.toPrice
import core.util.extensions.orThrow

class CZCart(
    promoCode: String?,
    articles: List<CartArticle>,
    subTotal: Price,
    promoTotal: Price?,
    shippingTotal: Price,
    total: Price,
    freeShippingConfig: FreeShippingConfig?,
    orderNumber: String,
    val shippable: Boolean
) : Parcelable {

    /**
     * The setters are private, so after construction these values change only through update.
     */
    var promoCode: String? = promoCode
        private set
    var articles: List<CartArticle> = articles
        private set
    var subTotal: Price = subTotal
        private set
    var promoTotal: Price? = promoTotal
        private set
    var shippingTotal: Price = shippingTotal
        private set
    var total: Price = total
        private set
    var freeShippingConfig: FreeShippingConfig? = freeShippingConfig
        private set
    var orderNumber: String = orderNumber
        private set

    val articleCount: Int
        get() = articles.size

    /**
     * A cart also counts as empty when it holds a single article with quantity 0. For example, one
     * article with quantity 0 returns true, while one article with quantity 1 returns false.
     */
    fun isCartEmpty(): Boolean {
        return articles.isEmpty() || (articles.size == 1 && articles[0].quantity == 0)
    }

    /**
     * Compares the whole-cent amount, so a total of 0 cents counts as zero.
     */
    fun isTotalZero(): Boolean {
        return total.cents == 0
    }

    /**
     * Refreshes this instance so holders of the same object see the new prices. The article list
     * is not rebuilt here.
     */
    fun update(cart: CZResCart) {
        // As in create, the promo code and the free-shipping config may be null here.
        promoCode = cart.promo_code
        subTotal = cart.sub_total?.toPrice().orThrow()
        promoTotal = cart.promo_total?.toPrice().orThrow()
        shippingTotal = cart.shipping_total?.toPrice().orThrow()
        total = cart.total?.toPrice().orThrow()
        freeShippingConfig = cart.free_shipping_config?.toFreeShippingConfig()
    }

    // region parcelize
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(promoCode)
        // The size goes first so the reader knows how many CartArticle records follow.
        dest.writeInt(articles.size)
        articles.forEach { it.writeToParcel(dest, 0) }
        dest.writeParcelable(subTotal, flags)
        // promoTotal may be null. writeParcelable records a null marker, and the reader accepts
        // that null without !!.
        dest.writeParcelable(promoTotal, flags)
        dest.writeParcelable(shippingTotal, flags)
        dest.writeParcelable(total, flags)
        // The int 1 or 0 marks whether config fields follow, and the reader checks it before
        // reading them.
        freeShippingConfig?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, 0)
        } ?: dest.writeInt(0)
        dest.writeString(orderNumber)
        // Stored as 1 or 0 and read back as true for any non-zero value.
        dest.writeInt(if (shippable) 1 else 0)
    }

    companion object Companion {

        @JvmField
        val CREATOR: Parcelable.Creator<CZCart> = CZCartCreator()

        fun create(cart: CZResCart): CZCart {
            // When the response has no articles, the list is empty. Otherwise the articles are
            // ordered by articleId, so create always yields a stable order.
            val caArticles = cart.articles?.let { resArticles ->
                resArticles.toCartArticles().sortedWith(CartArticleComparator())
            } ?: emptyList()
            return CZCart(
                promoCode = cart.promo_code,
                articles = caArticles.toList(),
                subTotal = cart.sub_total?.toPrice().orThrow(),
                promoTotal = cart.promo_total?.toPrice().orThrow(),
                shippingTotal = cart.shipping_total?.toPrice().orThrow(),
                total = cart.total?.toPrice().orThrow(),
                freeShippingConfig = cart.free_shipping_config?.toFreeShippingConfig(),
                orderNumber = cart.order_number.orThrow(),
                shippable = cart.shippable.orThrow()
            )
        }

        class CZCartCreator : Parcelable.Creator<CZCart> {
            override fun createFromParcel(parcel: Parcel): CZCart {
                val promoCode = parcel.readString()
                val articleCount = parcel.readInt()
                // The list is pre-sized from the count. Each CartArticle is read in turn from the
                // same parcel position.
                val articles = ArrayList<CartArticle>(articleCount).apply {
                    repeat(articleCount) { add(CartArticle.CREATOR.createFromParcel(parcel)) }
                }
                // The arguments follow writeToParcel's order: subTotal, promoTotal, shippingTotal,
                // total, config flag and config, orderNumber, shippable. Only promoTotal is
                // allowed to be null.
                return CZCart(
                    promoCode,
                    articles,
                    parcel.readParcelable<Price>(CZCart::class.java.classLoader)!!,
                    parcel.readParcelable<Price>(CZCart::class.java.classLoader),
                    parcel.readParcelable<Price>(CZCart::class.java.classLoader)!!,
                    parcel.readParcelable<Price>(CZCart::class.java.classLoader)!!,
                    if (parcel.readInt() != 0) FreeShippingConfig.CREATOR.createFromParcel(parcel) else null,
                    parcel.readString()!!,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<CZCart?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Orders articles by ascending articleId.
         */
        class CartArticleComparator : Comparator<CartArticle> {
            override fun compare(o1: CartArticle, o2: CartArticle): Int {
                return compareValues(o1.articleId, o2.articleId)
            }
        }
    }
    // endregion
}

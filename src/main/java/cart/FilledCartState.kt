/*
 * An immutable CartState variant with its loading flags, articles and promos, promo code and
 * banner sub-states, and shipping and total prices kept as strings. shippingDate and
 * promoBannerState may be null.
 */
package cart

import app.resources5.EstimatedDelivery
import com.lanbedor.feature.cart.model.Promo
import com.lanbedor.feature.cart.model.UiArticle

data class FilledCartState(
    val isLoading: Boolean,
    val isQuantityLoading: Boolean,
    val isModalForceLoginVisible: Boolean,
    val articles: List<UiArticle>,
    val promos: List<Promo>,
    val promoCodeState: PromoCodeState,
    val errorMessageToDisplay: String,
    val shippingPrice: String,
    val shippingDate: EstimatedDelivery?,
    val totalPrice: String,
    val isCheckOutBtnEnabled: Boolean,
    val hasOutOfStockArticles: Boolean,
    val promoBannerState: PromoBanner?
) : CartState {
    /**
     * Prints every property in declaration order, the same shape a data class toString gives by
     * default.
     */
    override fun toString(): String {
        return "FilledCartState(isLoading=$isLoading, isQuantityLoading=$isQuantityLoading, isModalForceLoginVisible=$isModalForceLoginVisible, articles=$articles, promos=$promos, promoCodeState=$promoCodeState, errorMessageToDisplay=$errorMessageToDisplay, shippingPrice=$shippingPrice, shippingDate=$shippingDate, totalPrice=$totalPrice, isCheckOutBtnEnabled=$isCheckOutBtnEnabled, hasOutOfStockArticles=$hasOutOfStockArticles, promoBannerState=$promoBannerState)"
    }


}

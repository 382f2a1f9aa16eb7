/*
 * A single snapshot of the promo sheet, copied whole on each change by the view model's jobs.
 */
package promo

import com.lanbedor.feature.cart.model.Promo

data class UiState(
    val promos: List<Promo>,
    val promoCodeText: String,
    val errorPromoCodeMessage: String,
    val isLoading: Boolean,
    val isApplyBtnEnabled: Boolean,
    val isDeleteBtnEnabled: Boolean,
    val expandedPromoCodeFAQSection: PromoCodeFAQSection,
)

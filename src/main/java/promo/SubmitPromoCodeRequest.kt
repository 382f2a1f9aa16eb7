package promo

import app.api3.SessionRepository

/**
 * Passes the text to the cart service's addPromoCode call.
 */
suspend fun PromoViewModel.submitPromoCodeRequest(promoText: String) =
    SessionRepository.getApiService().cartService.addPromoCode(
        promoText
    )

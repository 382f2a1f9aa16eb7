package promo

import app.api3.SessionRepository

/**
 * Passes the code to the cart service's removePromoCode call and returns its result.
 */
suspend fun PromoViewModel.applyPromoCodeRequest(promoCode: String) =
    SessionRepository.getApiService().cartService.removePromoCode(
        promoCode
    )

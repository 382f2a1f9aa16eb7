package promo

import app.api3.SessionRepository

/**
 * Passes the code to the cart service's removePromoFromCart call and returns its result.
 */
suspend fun PromoViewModel.applyPromoCodeRequest(promoCode: String) =
    SessionRepository.getApiService().identifiedApiV3.removePromoFromCart(
        promoCode
    )

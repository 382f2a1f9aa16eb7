package promo

import app.api3.SessionRepository

/**
 * Passes the text to the cart service's addPromoToCart call and returns its result.
 */
suspend fun PromoViewModel.submitPromoCodeRequest(promoText: String) =
    SessionRepository.getApiService().identifiedApiV3.addPromoToCart(
        promoText
    )

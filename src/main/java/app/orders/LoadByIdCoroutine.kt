package app.orders

import app.api3.SessionRepository

/**
 * Has no try or dispatcher switch, so request failures reach the caller.
 */
suspend fun loadById(orderId: Int): Order
        = SessionRepository.apiService.identifiedApi.getOrderHistory(orderId)

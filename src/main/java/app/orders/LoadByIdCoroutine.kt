/*
 * Fetches an order's history through the identified API, passing the id straight through.
 */
package app.orders

import app.api3.SessionRepository
import com.lanbedor.api.v2.model.ApiOrder
import com.lanbedor.api.v2.model.Response

suspend fun loadById(orderId: Int): Response<List<ApiOrder>>
        = SessionRepository.apiService.identifiedApi.getOrderHistory(orderId)

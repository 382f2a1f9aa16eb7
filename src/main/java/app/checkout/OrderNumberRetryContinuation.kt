package app.checkout

import app.api3.ApiHelpers
import com.lanbedor.api.v2.model.ApiPayment

/** Runs the order number request with the API retry policy. */
internal fun orderNumberRetryBlock(
    orderNumber: String,
): suspend () -> ApiPayment = {
    ApiHelpers.safeRequestMultiAttempts(orderNumberRequestBlock(orderNumber))
}

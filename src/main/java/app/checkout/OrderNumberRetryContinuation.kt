package app.checkout

import app.api3.ApiHelpers

/** Runs the order number request with the API retry policy. */
internal fun orderNumberRetryBlock(
    orderNumber: String,
): suspend () -> Any? = {
    ApiHelpers.safeRequestMultiAttempts(orderNumberRequestBlock(orderNumber))
}

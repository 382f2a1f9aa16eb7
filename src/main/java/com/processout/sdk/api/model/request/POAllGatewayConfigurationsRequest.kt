package com.processout.sdk.api.model.request

/** Which gateway configurations to list, and whether disabled ones are included. */
data class POAllGatewayConfigurationsRequest(
    val filter: Filter?,
    val withDisabled: Boolean,
) {
    /** The processor's filter names, sent as the `filter` query value. */
    enum class Filter(val value: String) {
        ALTERNATIVE_PAYMENT_METHODS("alternative-payment-methods"),
    }
}

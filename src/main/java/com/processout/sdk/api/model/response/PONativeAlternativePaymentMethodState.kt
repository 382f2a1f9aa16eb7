package com.processout.sdk.api.model.response

/**
 * State of a native alternative payment.
 */
public enum class PONativeAlternativePaymentMethodState {
    /**
     * Customer input is required to perform a native alternative payment.
     */
    CUSTOMER_INPUT,

    /**
     * The payment is pending capture.
     */
    PENDING_CAPTURE,

    /**
     * The payment was captured.
     */
    CAPTURED
}

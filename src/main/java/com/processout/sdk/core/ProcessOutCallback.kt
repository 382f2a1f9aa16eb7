package com.processout.sdk.core

/** The answer of an asynchronous ProcessOut API call: its result, or why it failed. */
interface ProcessOutCallback<T> {
    fun onSuccess(result: T)

    fun onFailure(
        message: String,
        code: POFailure.Code,
        invalidFields: List<POFailure.InvalidField>?,
        throwable: Exception?,
    )
}

package com.lanbedor.shared.error.exception

/**
 * Used when the backend API doesn't respect the API contract
 * For example, it send a null value where only a value is expected
 */
open class ApiContractException : IllegalArgumentException {

    /**
     * The message is passed to IllegalArgumentException; no cause is attached here.
     */
    constructor(message: String) : super(message)
    /**
     * Only a RuntimeException can be chained as the cause.
     */
    constructor(cause: RuntimeException, message: String) : super(message, cause)


}

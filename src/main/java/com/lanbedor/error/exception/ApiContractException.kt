/*
 * Exception for input that breaks an API contract, with an optional cause.
 */
package com.lanbedor.error.exception

class ApiContractException : IllegalArgumentException {
    constructor(message: String) : super(message)

    constructor(message: String, cause: Throwable) : super(message, cause)
}

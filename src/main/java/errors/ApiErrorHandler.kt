package errors

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/** Checks on the error part of an API answer. */
object ApiErrorHandler {
    /** A failed answer must carry its error object; without one the answer breaks the API's contract. */
    @OptIn(ExperimentalContracts::class)
    fun <T : Any> requireNonNullOrThrow(error: T?): T {
        contract { returns() implies (error != null) }
        return app.util.requireNonNullOrThrow("The failed API answer has no error object", error)
    }
}

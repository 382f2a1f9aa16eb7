package app.util

import com.lanbedor.shared.error.exception.ServerReturnedNullException
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/**
 * Returns [value], or throws ServerReturnedNullException when the server left it out. [message] is
 * the text of the error, or a function that gives it.
 */
@OptIn(ExperimentalContracts::class)
fun <T : Any> requireNonNullOrThrow(message: Any, value: T?): T {
    contract { returns() implies (value != null) }
    if (value == null) {
        throw ServerReturnedNullException(if (message is Function0<*>) message().toString() else message.toString())
    }
    return value
}

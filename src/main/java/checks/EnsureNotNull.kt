package checks

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/**
 * Returns [value] when it is set. A null value throws IllegalStateException with the text that
 * [lazyMessage] gives (validation.ApiValidator for required server fields). Callers rely on the
 * contract to use the value as non-null afterwards.
 */
@OptIn(ExperimentalContracts::class)
inline fun <T : Any> ensureNotNull(lazyMessage: () -> Any, value: T?): T {
    contract { returns() implies (value != null) }
    if (value == null) throw IllegalStateException(lazyMessage().toString())
    return value
}

package validation

import com.lanbedor.shared.error.exception.ApiContractException
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/**
 * Checks a field the API must send: throws [ApiContractException] with the lazily built message
 * when [value] is null; afterwards the caller may use [value] as non-null.
 */
@OptIn(ExperimentalContracts::class)
fun <T : Any> requireNotNullOrThrow(lazyMessage: () -> String, value: T?) {
    contract { returns() implies (value != null) }
    if (value == null) throw ApiContractException(lazyMessage())
}

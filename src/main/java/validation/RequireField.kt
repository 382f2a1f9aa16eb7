package validation

import checks.ensureNotNull
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/** Fails with the missing-field message when the server left [value] out. */
@OptIn(ExperimentalContracts::class)
fun ApiValidator.requireField(value: Any?) {
    contract { returns() implies (value != null) }
    ensureNotNull(this, value)
}

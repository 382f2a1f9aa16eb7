package checks

import tracking.TrackingScope
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/**
 * Tracking data needs [value]: a null one throws IllegalStateException naming the [scope], and
 * afterwards the caller uses the value as non-null.
 */
@OptIn(ExperimentalContracts::class)
fun <T : Any> requireTrackingValue(scope: TrackingScope, value: T?): T {
    contract { returns() implies (value != null) }
    return value ?: throw IllegalStateException("Missing tracking value for $scope")
}

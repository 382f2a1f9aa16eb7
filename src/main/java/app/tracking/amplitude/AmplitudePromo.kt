/*
 * Promo payload for Amplitude tracking; its JSON keys match the property names.
 */
package app.tracking.amplitude

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanbedor.shared.tracking.tracker.AmplitudeTracker.AmplitudePromo")
class AmplitudePromo(
    val code: String,
    val category: String,
)

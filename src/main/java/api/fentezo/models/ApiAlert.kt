/*
 * Holds one alert, decoded by kotlinx.serialization from the JSON keys start_at and end_at; every
 * field may be null.
 */
package api.fentezo.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class ApiAlert(
  public val label: ApiLabel?,
  public val message: ApiAlertMessage?,
  @SerialName("start_at")
  public val startAt: String?,
  @SerialName("end_at")
  public val endAt: String?,
)

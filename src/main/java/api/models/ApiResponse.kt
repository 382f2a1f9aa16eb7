/*
 * Wraps one API reply as a generic nullable payload with nullable session, error and
 * developer-warning parts under fixed wire names.
 */
package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanbedor.shared.api.common.models.ApiResponse")
data class ApiResponse<Payload>(
  @SerialName("response") val payload: Payload?,
  val session: ApiSession2?,
  val error: ApiError?,
  @SerialName("developer_warnings") val developerWarning: ApiDeveloperWarning?
) {
  companion object
}

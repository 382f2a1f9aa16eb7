/*
 * Serializable holder for an optional version number under the key kustom_version.
 */
package api.fentezo.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CustoInfo(
  @SerialName("kustom_version") val version: Int?
)

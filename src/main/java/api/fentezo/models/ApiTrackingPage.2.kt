package api.fentezo.models

import kotlinx.serialization.Serializable

/**
 * Property values are plain strings keyed by string.
 */
@Serializable
data class ApiTrackingPage(
  val screenGroup: String?,
  val screenName: String?,
  val properties: Map<String,String>?
)

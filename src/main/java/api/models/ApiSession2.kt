/*
 * Holds a reply's session: an optional user and three optional auth tokens, each read from its own
 * wire name.
 */
package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanbedor.shared.api.common.models.ApiSession")
data class ApiSession2(
  val user: ApiUser2?,
  @SerialName("lanbedor_token") val lanbedorToken: ApiAuthToken?,
  @SerialName("fotom_token") val fotomToken: ApiAuthToken?,
  @SerialName("fotom_gallery_token") val fotomGalleryToken: ApiAuthToken?
) {
  /**
   * Prints the class as ApiSession rather than ApiSession2, matching its serial name.
   */
  override fun toString(): String =
    "ApiSession(user=$user, lanbedorToken=$lanbedorToken, fotomToken=$fotomToken, fotomGalleryToken=$fotomGalleryToken)"

  companion object
}

package api.models

import kotlinx.serialization.Serializable

/**
 * The user of an API session; (de)serialized by [ApiUserSerializer] under the serial name
 * com.lanbedor.shared.api.common.models.ApiUser.
 */
@Serializable(with = ApiUserSerializer::class)
data class ApiUser2(
  val id: String?,
  val guest: Boolean?,
  val details: ApiUserDetails?
)

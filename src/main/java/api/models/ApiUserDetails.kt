package api.models

import com.lanbedor.api.v2.model.ApiAmount
import kotlinx.serialization.Serializable

/**
 * Profile details of an API user; (de)serialized by [ApiUserDetailsSerializer].
 */
@Serializable(with = ApiUserDetailsSerializer::class)
data class ApiUserDetails(
  val email: String?,
  val firstname: String?,
  val lastname: String?,
  val gender: String?,
  val hasChildren: Boolean?,
  val photoCount: Int?,
  val birth: String?,
  val sponsorPromoCode: String?,
  val optIn: Boolean?,
  val wallet: ApiAmount?,
  val referralAmount: ApiAmount?
)

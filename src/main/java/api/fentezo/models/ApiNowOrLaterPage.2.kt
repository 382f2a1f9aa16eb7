package api.fentezo.models

import kotlinx.serialization.Serializable

/**
 * Each field may be null; nowItem and laterItem share one type.
 */
@Serializable
data class ApiNowOrLaterPage(
  val title: String?,
  val banners: List<ApiBanner>?,
  val nowItem: ApiNowOrLaterItem?,
  val laterItem: ApiNowOrLaterItem?,
  val trackingPage: ApiTrackingPage?
)

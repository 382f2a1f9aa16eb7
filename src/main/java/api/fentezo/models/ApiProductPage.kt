/*
 * Holds a product page with sixteen properties, where only slug is non-null, and it is serialized
 * through ApiProductPageSerializer. The companion keeps a table with one slot for each property,
 * in constructor order, and supplies a helper that swaps out the delivery range and alerts.
 */
package api.fentezo.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = ApiProductPageSerializer::class)
public data class ApiProductPage(
  public val banners: List<ApiBanner>?,
  public val title: String?,
  public val slug: String,
  public val description: String?,
  public val label: ApiLabel?,
  public val isOutOfStock: Boolean?,
  public val price: ApiPrices?,
  public val strikedPrice: ApiPrices?,
  public val carousel: List<ApiCarouselItem>?,
  public val button: ApiButton?,
  public val tracking: ApiTrackingPage?,
  public val deliveryRange: ApiDeliveryRange?,
  public val alerts: List<ApiAlert>?,
  public val crossSell: TextBlock?,
  public val multiChoicePrices: ApiMultiChoicePrices?,
  public val action: ApiAction?,
) {
  public companion object {
    /**
     * Element serializers by descriptor index for the three lists: banners (0), carousel (8) and
     * alerts (12).
     */
    public val typeSerializers: Array<KSerializer<*>?> = arrayOfNulls<KSerializer<*>>(16).also {
      // The other thirteen slots stay null. The indices match the constructor positions of
      // banners, carousel and alerts.
      it[0] = ListSerializer(ApiBannerSerializer)
      it[8] = ListSerializer(CarouselItemSerializer)
      it[12] = ListSerializer(ApiAlert.serializer())
    }

    /**
     * Copies every property from page except deliveryRange and alerts, which always take the new
     * values; passing null clears them. Because no parameter has a default, a new property must
     * also be passed here, or this call will not compile.
     */
    public fun copyWithDeliveryRangeAndAlerts(
      page: ApiProductPage,
      newDeliveryRange: ApiDeliveryRange?,
      newAlerts: List<ApiAlert>?,
    ): ApiProductPage {
      return ApiProductPage(
        banners = page.banners,
        title = page.title,
        slug = page.slug,
        description = page.description,
        label = page.label,
        isOutOfStock = page.isOutOfStock,
        price = page.price,
        strikedPrice = page.strikedPrice,
        carousel = page.carousel,
        button = page.button,
        tracking = page.tracking,
        deliveryRange = newDeliveryRange,
        alerts = newAlerts,
        crossSell = page.crossSell,
        multiChoicePrices = page.multiChoicePrices,
        action = page.action,
      )
    }
  }
}

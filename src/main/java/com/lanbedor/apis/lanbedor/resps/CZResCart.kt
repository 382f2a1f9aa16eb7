package com.lanbedor.apis.lanbedor.resps

/**
 * @property promo_code promotional code of the cart
 * @property shipping_total shipping cost in the cart
 * @property promo_total total promotional reductions in the cart
 * @property sub_total subtotal of cart line items
 * @property total total value of cart
 * @property shippable indicate if client can ship or not
 * @property articles list of cart line items
 * @property shipping_options shipping options
 * @property order_number id associated to the confirmed order
 * @property gift_note parcel note
 */
class CZResCart(
    val promo_code: String?,
    val shipping_total: PKResAmounts?,
    val promo_total: PKResAmounts?,
    val sub_total: PKResAmounts?,
    val total: PKResAmounts?,
    val delivery_times: IntArray?,
    val delivery_dates: Array<String>?,
    val shippable: Boolean,
    val articles: Array<PKResArticle>?,
    val shipping_options: CZResShipping?,
    val order_number: String?,
    val gift_note: CZResGiftNote?,
    val free_shipping_config: CZResFreeShippingConfig?,
)

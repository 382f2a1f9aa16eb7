/*
 * Free-shipping state: the amount remaining, the trigger amount, a promo code and whether it is
 * applied.
 */
package com.lanbedor.apis.lanbedor.resps

class CZResFreeShippingConfig (
    val amount_until_promo: CZResFreeShippingAmount?,
    val promo_trigger_amount: CZResFreeShippingAmount?,
    val promo_code: String?,
    val promo_code_applied: Boolean?
)

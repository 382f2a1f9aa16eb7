package com.lanbedor.apis.lanbedor.resps

/**
 * Address DTO bearing shipping details
 */
data class CZResAddressWithShipping(
    val first_name: String?,
    val last_name: String?,
    val address1: String?,
    val zipcode: String?,
    val city: String?,
    val country_tag: String?,
    val company: String?,
    val address2: String?,
    val phone: String?,
    val mail: String?,
    val state: String?,
    val vat_number: String?,
    val shipping_options: CZResShipping?,
)

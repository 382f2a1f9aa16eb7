/*
 * An address response with all nine fields nullable; its snake_case property names carry no
 * SerializedName mapping, so they are the serialized names.
 */
package com.lanbedor.apis.lanbedor.resps

data class CZResAddress(val first_name: String?,
                        val last_name: String?,
                        val company: String?,
                        val address1: String?,
                        val address2: String?,
                        val phone: String?,
                        val country_tag: String?,
                        val zipcode: String?,
                        val city: String?)

/*
 * Request body holding a zip code together with a country tag.
 */
package com.lanbedor.api.v2.request

import androidx.annotation.Keep

@Keep
class CheckZipCodeRequest(
    private val zipcode: String,
    private val country_tag: String)

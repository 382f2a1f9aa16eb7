/*
 * Request body holding one product tag, in a property named product_tag.
 */
package com.lanbedor.api.v2.request

import androidx.annotation.Keep

@Keep
class SubConsumptionRequest(private val product_tag: String)

/*
 * Pairs the normal and express shipping speeds; either may be null.
 */
package com.lanbedor.api.v2.model

import androidx.annotation.Keep

@Keep
class ApiShippingOption(
    val normal: APIShippingSpeed?,
    val express: APIShippingSpeed?)

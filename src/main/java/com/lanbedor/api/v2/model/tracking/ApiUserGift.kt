/*
 * Tracking model holding a single gift flag, keyed by its property name.
 */
package com.lanbedor.api.v2.model.tracking

import androidx.annotation.Keep

@Keep
class ApiUserGift(val gift: Boolean)

/*
 * Request body holding one activation code in a private field.
 */
package com.lanbedor.api.v2.request

import androidx.annotation.Keep

@Keep
class SubActivationRequest(private val code: String)

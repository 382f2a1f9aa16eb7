/*
 * Request body holding a single email address in a private field.
 */
package com.lanbedor.api.v2.request

import androidx.annotation.Keep

@Keep
class EmailRequest(private val email: String)

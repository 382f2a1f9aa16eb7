/*
 * Property names are snake_case because they serve directly as JSON keys.
 */
package com.lanbedor.api.v2.model

import androidx.annotation.Keep

@Keep
class DeveloperWarning(
    val deprecated_version: String?,
    val depreciated_at: String?,
    val drop_at: String?
)

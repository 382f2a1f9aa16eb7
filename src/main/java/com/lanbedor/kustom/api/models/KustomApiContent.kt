/*
 * JSON wrapper object whose single required field is the content.
 */
package com.lanbedor.kustom.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class KustomApiContent(
    val content: KustomContent
)

/*
 * Wraps a KustomContent under the JSON key "content".
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class KustomApiContent(@Json(name = "content") val content: KustomContent)

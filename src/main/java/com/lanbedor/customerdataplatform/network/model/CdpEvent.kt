/*
 * Gson model for one tracked event: a timestamp, a name and a free-form property map, written
 * under $-prefixed keys.
 */
package com.lanbedor.customerdataplatform.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class CdpEvent(
    @SerializedName("\$ts") val timestamp: Long,
    @SerializedName("\$event_name") val eventName: String,
    @SerializedName("\$properties") val properties: Map<String, Any>
)

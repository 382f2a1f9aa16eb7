/*
 * Holds the single gateway configuration that the JSON response nests under gateway_configuration.
 */
package com.processout.sdk.api.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class POGatewayConfigurationResponse(
    @Json(name = "gateway_configuration") val gatewayConfiguration: POGatewayConfiguration
)

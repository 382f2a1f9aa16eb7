package com.processout.sdk.api.model.response

/** The gateway configurations a list request returned. */
data class POAllGatewayConfigurations(
    val gatewayConfigurations: List<POGatewayConfiguration>,
)

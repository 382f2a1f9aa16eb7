/*
 * Models one gateway configuration, read from the processor's JSON by the companion's from.
 */
package com.processout.sdk.api.model.response

import org.json.JSONObject

/** A payment gateway configured on the project: its id, name, state and the gateway behind it. */
data class POGatewayConfiguration(
    val id: String,
    val name: String?,
    val enabled: Boolean,
    val defaultCurrency: String,
    val gateway: Gateway?,
) {
    data class Gateway(
        val name: String,
        val logoUrl: String,
        val tags: List<String>,
    )

    internal companion object {
        /**
         * Only id, and the name of a gateway that is present, are required; each throws
         * JSONException when absent. name is null when missing or JSON null, enabled defaults to
         * false, defaultCurrency and logoUrl default to an empty string, gateway defaults to null
         * and tags to an empty list.
         */
        fun from(json: JSONObject) = POGatewayConfiguration(
            id = json.getString("id"),
            name = json.optString("name").takeIf { json.has("name") && !json.isNull("name") },
            enabled = json.optBoolean("enabled"),
            defaultCurrency = json.optString("default_currency"),
            gateway = json.optJSONObject("gateway")?.let { g ->
                val tags = g.optJSONArray("tags")
                Gateway(
                    name = g.getString("name"),
                    logoUrl = g.optString("logo_url"),
                    tags = List(tags?.length() ?: 0) { tags!!.getString(it) },
                )
            },
        )
    }
}

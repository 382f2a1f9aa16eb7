/*
 * Reads and writes the response wrapper as a JSON object with one field, handing the nested
 * configuration to an adapter obtained from Moshi. Reading matches names against the options
 * table, skips any other name and its value, then fails if the key never appeared.
 */
package com.processout.sdk.api.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("ClassName")
internal class POGatewayConfigurationResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<POGatewayConfigurationResponse>() {

  /**
   * Index 0 from selectName refers to this single name, and -1 means no name matched.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("gateway_configuration")

  private val pOGatewayConfigurationAdapter: JsonAdapter<POGatewayConfiguration> =
    moshi.adapter<POGatewayConfiguration>(POGatewayConfiguration::class.java, setOf(), "gatewayConfiguration")

  override fun toJson(writer: JsonWriter, value: POGatewayConfigurationResponse?) {
    // A null value is rejected here, so callers must wrap this adapter with nullSafe() to write
    // nulls.
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

    writer.beginObject()
    writer.name("gateway_configuration")
    pOGatewayConfigurationAdapter.toJson(writer, value.gatewayConfiguration)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): POGatewayConfigurationResponse {
    var gatewayConfiguration: POGatewayConfiguration? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for the key is an error rather than an absent field, and a repeated key
        // overwrites the earlier value.
        0 -> gatewayConfiguration = pOGatewayConfigurationAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("gatewayConfiguration","gateway_configuration", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is reached when the object closed without the key, so {} throws missingProperty.
    val configuration = gatewayConfiguration ?:
      throw Util.missingProperty("gatewayConfiguration","gateway_configuration", reader)

    return POGatewayConfigurationResponse(
      gatewayConfiguration = configuration
    )
  }

  override fun toString(): String = buildString(52) { append("GeneratedJsonAdapter(POGatewayConfigurationResponse)") }
}

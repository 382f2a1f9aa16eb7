/*
 * Serializable holder of optional min and max amounts and a button text read from text_button.
 */
package api.fentezo.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class ApiCustomAmount(
  public val min: Int?,
  public val max: Int?,
  @SerialName("text_button")
  public val textButton: String?,
)

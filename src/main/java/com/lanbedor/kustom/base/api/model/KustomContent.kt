/*
 * Gson model pairing a content definition with the JSON "template_revision_id", exposed as
 * templateId.
 */
package com.lanbedor.kustom.base.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class KustomContent (
    @SerializedName("definition") val definition: KustomContentDefinition,
    @SerializedName("template_revision_id") val templateId: String
)

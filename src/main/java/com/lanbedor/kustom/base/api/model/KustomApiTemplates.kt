/*
 * Gson data wrapper holding one "template_revision" JSON object as KustomTemplatesRevision.
 */
package com.lanbedor.kustom.base.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class KustomApiTemplates (
    @SerializedName("template_revision") val revision: KustomTemplatesRevision
)

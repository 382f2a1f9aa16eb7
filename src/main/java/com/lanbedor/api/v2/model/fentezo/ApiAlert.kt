/*
 * Gson model for a dated alert: a label, a message, and start and end times kept as raw strings,
 * all nullable.
 */
package com.lanbedor.api.v2.model.fentezo

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class ApiAlert(
    @SerializedName("label") val label: ApiLabel?,
    @SerializedName("message") val message: ApiAlertMessage?,
    @SerializedName("start_at") val startAt: String?,
    @SerializedName("end_at") val endAt: String?
)

package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One opening range of a pickup place on a week day, e.g. from "09:00" to "12:30". */
@Keep
class ApiOpeningHoursRange(
    @SerializedName("from")
    val from: String?,
    @SerializedName("to")
    val to: String?,
)

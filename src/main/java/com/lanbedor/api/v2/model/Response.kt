/*
 * Generic Gson envelope: the payload sits under the response key, beside a session, an error and
 * developer warnings, each of which may be null.
 */
package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class Response<Payload>(
    @SerializedName("response")
    val payload: Payload?,
    @SerializedName("session")
    val session: ApiSession?,
    @SerializedName("error")
    val error: Error?,
    @SerializedName("developer_warnings")
    val developerWarning: DeveloperWarning?
)

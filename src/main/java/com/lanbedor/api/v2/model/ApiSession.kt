/*
 * Holds a session: the user plus three separate AuthToken values, each read from its own token key
 * and possibly null.
 */
package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ApiSession(
    @SerializedName("user")
    val user: ApiUser?,
    @SerializedName("lanbedor_token")
    val lanbedorToken: AuthToken?,
    @SerializedName("fotom_token")
    val fotomToken: AuthToken?,
    @SerializedName("fotom_gallery_token")
    val fotomGalleryToken: AuthToken?
)

package com.lanbedor.api.google.model

import com.google.gson.annotations.SerializedName

/** The signed-in Google account, as Google's user-info endpoint returns it. */
class GoogleProfile(
    @SerializedName("email") val email: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("picture") val pictureUrl: String?,
)

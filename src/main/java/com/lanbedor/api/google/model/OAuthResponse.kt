package com.lanbedor.api.google.model

import com.google.gson.annotations.SerializedName

/** Google's token answer; a refresh only gives a new access token and its lifetime. */
class OAuthResponse(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("expires_in") val expiresIn: Long,
    @SerializedName("refresh_token") val refreshToken: String?,
)

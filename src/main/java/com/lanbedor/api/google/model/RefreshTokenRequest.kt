package com.lanbedor.api.google.model

import com.google.gson.annotations.SerializedName

/** Asks for a new access token with the stored refresh token. */
class RefreshTokenRequest(
    @SerializedName("client_id") val clientId: String,
    @SerializedName("client_secret") val clientSecret: String,
    @SerializedName("refresh_token") val refreshToken: String,
    @SerializedName("grant_type") val grantType: String = "refresh_token",
)

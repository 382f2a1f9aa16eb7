package com.lanbedor.api.google.model

import com.google.gson.annotations.SerializedName

/** Exchanges the server auth code that Google Sign-In hands out for tokens. */
class OAuthRequest(
    @SerializedName("client_id") val clientId: String,
    @SerializedName("client_secret") val clientSecret: String,
    @SerializedName("code") val code: String,
    @SerializedName("grant_type") val grantType: String = "authorization_code",
)

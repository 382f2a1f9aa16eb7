/*
 * Handles Google OAuth token handling and profile lookup through a Retrofit client for
 * googleapis.com. exchangeAuthCode turns an auth code into tokens and stores them through
 * prefs.saveAccessToken. Later calls read the access token, refresh token and expiry (epoch
 * millis) from prefs.sharedPreferences under fixed keys, and getAccessToken refreshes once the
 * expiry has passed. Failures are logged and returned as an empty string or null, except in
 * signOut, which returns false.
 */
package app.googleauth

import androidx.core.content.edit
import app.api3.ApiHelpers.buildLoggingClient
import app.api3.ApiHelpers.callAndMapHttpErrors
import app.api3.ApiHelpers.requestNonNull
import app.logging.Logger
import com.lanbedor.api.google.model.GoogleProfile
import googleauth.GoogleAuthClient
import com.lanbedor.api.google.model.OAuthRequest
import com.lanbedor.api.google.model.RefreshTokenRequest
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class GoogleAuth(val prefs: GoogleAuthClient) {
    private val api = Retrofit.Builder()
        .baseUrl("https://www.googleapis.com")
        .addConverterFactory(GsonConverterFactory.create())
        .client(buildLoggingClient(OkHttpClient.Builder()))
        .build()
        .create(GoogleAuthApi::class.java)

    suspend fun exchangeAuthCode(code: String, clientID: String, clientSecret: String): String {
        return try {
            val request = OAuthRequest(
                clientID,
                clientSecret,
                code
            )
            val response = requestNonNull { api.exchangeCode(request) }

            val accessToken = response.accessToken
            // expiresIn is scaled by 1000 to milliseconds, so expiresIn 3600 gives an expiry
            // 3,600,000 ms after now.
            val expirationDate = System.currentTimeMillis() + response.expiresIn * 1000
            prefs.saveAccessToken(accessToken, expirationDate, response.refreshToken)
            accessToken
        } catch (t: Exception) {
            Logger.error("GoogleAuth", "Error retrieving Google profile", t)
            ""
        }
    }

    suspend fun fetchProfile(): GoogleProfile? {
        return try {
            val profile = callAndMapHttpErrors {
                // A missing token is sent as an empty string instead of skipping the call; any
                // failure is caught below and becomes null.
                val accessToken = prefs.sharedPreferences.getString(
                    "GOOGLE_PHOTOS_OAUTH_ACCESS_TOKEN",
                    null
                ) ?: ""
                api.profile(accessToken)
            }
            return profile
        } catch (t: Exception) {
            Logger.error("GoogleAuth", "Error retrieving Google profile", t)
            null
        }
    }

    suspend fun getAccessToken(
        clientID: String,
        clientSecret: String,
    ): String {
        val now = System.currentTimeMillis()
        // A missing expiry reads as -1, which is below any current time, so a never-stored expiry
        // counts as expired and forces a refresh. An expiry exactly equal to now still counts as
        // valid.
        val isTokenExpired =
            prefs.sharedPreferences.getLong(
                "GOOGLE_PHOTOS_OAUTH_ACCESS_TOKEN_EXPIRATION",
                -1
            ) < now

        return if (isTokenExpired) {
            refreshAccessToken(clientID, clientSecret)
        } else {
            // A missing token yields "", the same value refreshAccessToken returns on failure, so
            // callers cannot tell the two apart.
            prefs.sharedPreferences.getString("GOOGLE_PHOTOS_OAUTH_ACCESS_TOKEN", null) ?: ""
        }
    }

    suspend fun refreshAccessToken(
        clientID: String,
        clientSecret: String,
    ): String {
        val refreshToken = prefs.sharedPreferences.getString(
            "GOOGLE_PHOTOS_OAUTH_REFRESH_TOKEN",
            null
        ) ?: ""

        return try {
            val refresh = RefreshTokenRequest(
                clientID,
                clientSecret,
                refreshToken
            )

            val response = requestNonNull { api.refreshToken(refresh) }

            val accessToken = response.accessToken
            val expirationDate = System.currentTimeMillis() + response.expiresIn * 1000
            // Only the access token and its expiry are rewritten; the stored refresh token stays
            // as it was.
            prefs.sharedPreferences.edit {
                putString("GOOGLE_PHOTOS_OAUTH_ACCESS_TOKEN", accessToken)
                putLong("GOOGLE_PHOTOS_OAUTH_ACCESS_TOKEN_EXPIRATION", expirationDate)
            }

            accessToken
        } catch (e: Exception) {
            Logger.error("GoogleAuth", "Error while refreshing Google auth token", e)
            ""
        }
    }

    suspend fun signOut(): Boolean {
        // A failed revocation ends the sign-out without clearing the stored tokens
        try {
            if (prefs.hasToken()) {
                callAndMapHttpErrors {
                    val refreshToken = prefs.sharedPreferences.getString(
                        "GOOGLE_PHOTOS_OAUTH_REFRESH_TOKEN",
                        null
                    ) ?: ""
                    api.revoke(refreshToken)
                }
            }
        } catch (e: Exception) {
            return false
        }

        return try {
            // clear() wipes every entry in this SharedPreferences, not just the token keys.
            prefs.sharedPreferences.edit { clear() }
            // Returns true only if hasToken reports no token once the preferences are cleared.
            !prefs.hasToken()
        } catch (e: Exception) {
            false
        }
    }
}

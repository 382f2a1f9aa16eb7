package googleauth

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * Keeps the Google Photos OAuth tokens (access token, its expiry, refresh token) in their own
 * preferences file; GoogleAuth reads and clears them there.
 */
class GoogleAuthClient(context: Context) {
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("google_photos_auth", Context.MODE_PRIVATE)

    fun saveAccessToken(accessToken: String, expirationDate: Long, refreshToken: String?) {
        sharedPreferences.edit {
            putString("GOOGLE_PHOTOS_OAUTH_ACCESS_TOKEN", accessToken)
            putLong("GOOGLE_PHOTOS_OAUTH_ACCESS_TOKEN_EXPIRATION", expirationDate)
            putString("GOOGLE_PHOTOS_OAUTH_REFRESH_TOKEN", refreshToken)
        }
    }

    fun hasToken(): Boolean = sharedPreferences.getString("GOOGLE_PHOTOS_OAUTH_ACCESS_TOKEN", null) != null
}

package app.googleauth

import com.lanbedor.api.google.model.GoogleProfile
import com.lanbedor.api.google.model.OAuthRequest
import com.lanbedor.api.google.model.OAuthResponse
import com.lanbedor.api.google.model.RefreshTokenRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/** Google's OAuth endpoints that GoogleAuth calls (token exchange and refresh, user info, revoke). */
interface GoogleAuthApi {
    @POST("oauth2/v4/token")
    suspend fun exchangeCode(@Body request: OAuthRequest): OAuthResponse

    @POST("oauth2/v4/token")
    suspend fun refreshToken(@Body request: RefreshTokenRequest): OAuthResponse

    @GET("oauth2/v2/userinfo")
    suspend fun profile(@Query("access_token") accessToken: String): GoogleProfile

    @POST("https://oauth2.googleapis.com/revoke")
    suspend fun revoke(@Query("token") token: String)
}

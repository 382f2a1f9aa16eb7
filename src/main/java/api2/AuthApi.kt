/*
 * Retrofit interface for account entry points, where every call is a suspend POST whose request
 * object is serialized as the body. Password, OAuth and guest sign-ups and logins all yield an
 * ApiSession inside the shared Response wrapper, while the provider and email checks return their
 * own result models. Each relative path is resolved against the base URL of the Retrofit instance
 * that builds this interface.
 */
package api2

import com.lanbedor.api.v2.model.ApiCheckEmail
import com.lanbedor.api.v2.model.ApiCheckProvider
import com.lanbedor.api.v2.model.ApiSession
import com.lanbedor.api.v2.model.Response
import com.lanbedor.api.v2.request.CheckProviderRequest
import com.lanbedor.api.v2.request.EmailRequest
import com.lanbedor.api.v2.request.LoginRequest
import com.lanbedor.api.v2.request.OAuthLoginRequest
import com.lanbedor.api.v2.request.OAuthRegisterRequest
import com.lanbedor.api.v2.request.RegisterGuestRequest
import com.lanbedor.api.v2.request.RegisterRequest

import retrofit2.http.Body
import retrofit2.http.POST

interface AuthApi {

    @POST("logins")
    suspend fun login(@Body request: LoginRequest): Response<ApiSession>

    @POST("registers")
    suspend fun register(@Body request: RegisterRequest): Response<ApiSession>

    @POST("guest_registers")
    suspend fun registerGuest(@Body request: RegisterGuestRequest): Response<ApiSession>

    /**
     * Sits under the legacy prefix, like checkEmail, unlike the session calls.
     */
    @POST("legacy/provider_checks")
    suspend fun checkProvider(@Body request: CheckProviderRequest): Response<ApiCheckProvider>

    /**
     * OAuth login and registration use their own omniauth paths, apart from the password flows at
     * logins and registers, and take distinct request types.
     */
    @POST("omniauth_logins")
    suspend fun loginWithOAuth(@Body request: OAuthLoginRequest): Response<ApiSession>

    @POST("omniauth_registers")
    suspend fun registerWithOAuth(@Body request: OAuthRegisterRequest): Response<ApiSession>

    @POST("legacy/email_checks")
    suspend fun checkEmail(@Body request: EmailRequest): Response<ApiCheckEmail>
}

/*
 * Retrofit definitions of the auth endpoints, all sent as POST. Sign-up, sign-in, authorize and
 * set-new-password return a TokenResponse. Sign-out and password reset return nothing, so their
 * response bodies are discarded.
 */
package auth.api

import com.weltetro.auth.api.request.AuthorizeRequest
import com.weltetro.auth.api.request.EmailRequest
import com.weltetro.auth.api.request.SetNewPasswordRequest
import com.weltetro.auth.api.request.SignInRequest
import com.weltetro.auth.api.request.SignUpRequest
import com.weltetro.auth.api.response.TokenResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface AuthService {
    @POST("user")
    suspend fun signUp(@Body signUpRequest: SignUpRequest): TokenResponse

    @POST("auth/signIn")
    suspend fun signIn(@Body signInRequest: SignInRequest): TokenResponse

    @POST("auth/signOut")
    suspend fun signOut()

    @POST("auth/authorize")
    suspend fun authorize(@Body authorizeRequest: AuthorizeRequest): TokenResponse

    /**
     * This is not a suspend function and sends no body. It returns a Call that the caller executes
     * or enqueues itself, so it can also be used from blocking code outside a coroutine.
     */
    @POST("auth/refreshToken")
    fun refreshToken(): Call<TokenResponse>

    @POST("auth/resetPassword")
    suspend fun resetPassword(@Body emailRequest: EmailRequest)

    @POST("auth/setNewPassword")
    suspend fun setNewPassword(@Body setNewPasswordRequest: SetNewPasswordRequest): TokenResponse
}

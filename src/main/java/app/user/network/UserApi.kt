/*
 * Declares Retrofit endpoints for the user profile, password change, account removal request,
 * newsletter, agreements, billing and shipping addresses, and push token. Retrofit generates the
 * implementation: each suspend call serialises its @Body argument, substitutes @Path values into
 * the URL and decodes the declared response type. Calls that return UserResponse hand back the
 * user as the server reports it after the change, while calls that return Unit discard any
 * response body.
 */
package app.user.network

import com.weltetro.user.api.request.AddressRequest
import com.weltetro.user.api.request.AgreementsRequest
import com.weltetro.user.api.request.ChangePasswordRequest
import com.weltetro.user.api.request.NewsletterRequest
import com.weltetro.user.api.request.TokenRequest
import com.weltetro.user.api.request.UserDataRequest
import com.weltetro.user.api.response.AgreementResponse
import com.weltetro.user.api.response.UserResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface UserApi {

    // User section

    @GET("user")
    suspend fun getUser(): UserResponse

    @PUT("user")
    suspend fun updateUser(@Body request: UserDataRequest): UserResponse

    @POST("user/changePassword")
    suspend fun changePassword(@Body request: ChangePasswordRequest): UserResponse

    /**
     * Sends no body and returns nothing, so the caller learns only of success, or of failure
     * through a thrown exception.
     */
    @POST("user/removeAccountRequest")
    suspend fun removeAccount()


    // Newsletter section

    @POST("newsletter/subscribe")
    suspend fun subscribeNewsletter(@Body request: NewsletterRequest)

    @POST("newsletter/unsubscribe")
    suspend fun unsubscribeNewsletter()


    // Agreements section

    @GET("agreements")
    suspend fun getAgreements(): List<AgreementResponse>

    @POST("user/agreements")
    suspend fun updateAgreements(@Body request: AgreementsRequest): UserResponse


    // Address section

    @POST("user/address/billing")
    suspend fun addBillingAddress(@Body request: AddressRequest): UserResponse

    @POST("user/address/shipping")
    suspend fun addShippingAddress(@Body request: AddressRequest): UserResponse

    /**
     * The addressId argument fills the {addressId} path segment, and billing and shipping updates
     * take the same AddressRequest body.
     */
    @PUT("user/address/billing/{addressId}")
    suspend fun updateBillingAddress(
        @Path("addressId") addressId: Long,
        @Body request: AddressRequest
    ): UserResponse

    @PUT("user/address/shipping/{addressId}")
    suspend fun updateShippingAddress(
        @Path("addressId") addressId: Long,
        @Body request: AddressRequest
    ): UserResponse

    /**
     * Sends no body; the shipping address is chosen only by the path id, and the updated user
     * comes back.
     */
    @DELETE("user/address/shipping/{addressId}")
    suspend fun deleteShippingAddress(
        @Path("addressId") addressId: Long
    ): UserResponse


    // Push notification section

    @POST("pushNotification/addToken")
    suspend fun addPushToken(@Body request: TokenRequest)
}

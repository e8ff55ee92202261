/*
 * Declares the Retrofit store endpoints the app calls, covering orders, checkout, returns and
 * complaints, help desk, geography, coupons, feature flags, health checks and configuration. Every
 * method is a suspend call, and Retrofit turns a non-2xx reply into an exception except where the
 * return type is Response. Relative paths are appended to the base URL, while paths starting with
 * a slash resolve from the host root.
 */
package app.network3

import com.prirovan.core.data.net.ApiFormConfig
import com.prirovan.core.data.net.CoreApiCategoryProductsFilters
import com.prirovan.core.data.net.CoreApiCheckoutInitialData
import com.prirovan.core.data.net.CoreApiCheckoutRequest
import com.prirovan.core.data.net.CoreApiContactFormRequest
import com.prirovan.core.data.net.CoreApiContactSection
import com.prirovan.core.data.net.CoreApiFeatureResponse
import com.prirovan.core.data.net.CoreApiFeedbackRequest
import com.prirovan.core.data.net.CoreApiHelpDeskSection
import com.prirovan.core.data.net.CoreApiHomeDepartment
import com.prirovan.core.data.net.CoreApiLocation
import com.prirovan.core.data.net.CoreApiMarket
import com.prirovan.core.data.net.CoreApiOrder
import com.prirovan.core.data.net.CoreApiOrderComplaint
import com.prirovan.core.data.net.CoreApiOrderComplaintRequest
import com.prirovan.core.data.net.CoreApiOrderDetails
import com.prirovan.core.data.net.CoreApiOrderDetailsData
import com.prirovan.core.data.net.CoreApiOrderReturn
import com.prirovan.core.data.net.CoreApiOrderReturnRequest
import com.prirovan.core.data.net.CoreApiOrderReturnResponse
import com.prirovan.core.data.net.CoreApiPromoCode
import com.prirovan.core.data.net.CoreApiRegion
import com.prirovan.core.data.net.CoreApiReturnDetails
import com.prirovan.core.data.net.CoreApiReturnsCancelRequest
import com.prirovan.core.data.net.CoreApiReturnsResponse
import com.prirovan.core.data.net.CoreApiSearchApiKey
import com.prirovan.core.data.net.CoreApiUserConsent
import com.prirovan.core.data.net.Form
import com.prirovan.core.data.net.FormType
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface StoreApi {

    /**
     * Returns the whole order list in one call, since it takes no paging parameters.
     */
    @GET("orders")
    suspend fun getOrders(): List<CoreApiOrder>

    /**
     * orderId is URL-encoded into its path segment by Retrofit's default handling.
     */
    @GET("orders/{orderId}")
    suspend fun getOrderDetails(@Path("orderId") orderId: String): CoreApiOrderDetails

    @GET("algolia/searchApiKey")
    suspend fun getSearchApiKey(): CoreApiSearchApiKey

    @GET("checkout")
    suspend fun getCheckoutInitialData(): CoreApiCheckoutInitialData

    // Longer timeouts for placing an order
    @Headers(
        "CONNECT_TIMEOUT:100000",
        "READ_TIMEOUT:100000",
        "WRITE_TIMEOUT:100000"
    )
    /**
     * The three headers are attached to this request only, so other calls are unaffected. The
     * request object is serialized by the configured converter as the body, and the reply is
     * parsed as order details.
     */
    @POST("checkout/order")
    suspend fun placeOrder(@Body request: CoreApiCheckoutRequest): CoreApiOrderDetailsData

    @GET("category/{categoryId}/filters")
    suspend fun getCategoryFilters(
        @Path("categoryId") categoryId: String
    ): CoreApiCategoryProductsFilters // this is called with a category id, this will return all filters for specific category

    // Health checks

    @GET("/healthcheck")
    suspend fun checkHealth()

    /**
     * Unlike checkHealth, this path has no leading slash, so it is appended to the base URL and
     * carries the store id.
     */
    @GET("healthcheck/{storeId}")
    suspend fun checkStoreHealth(@retrofit2.http.Path("storeId") storeId: Int)

    // Feature flags

    @GET("application/flags/{storeId}")
    suspend fun getFeatureFlags(
        @Path("storeId") storeId: Int
    ): CoreApiFeatureResponse

    /**
     * Parses the store endpoint's reply as a list of markets.
     */
    @GET("store")
    suspend fun getMarkets(): List<CoreApiMarket>

    @GET
    suspend fun downloadUrl(@Url url: String): ResponseBody

    /**
     * The slash-prefixed path ignores any path in the base URL, and form and type are each written
     * into their own path segment.
     */
    @GET("/api/form/address/{form}/{type}")
    suspend fun getAddressForm(
        @Path("form") form: Form,
        @Path("type") type: FormType?
    ): ApiFormConfig

    /**
     * Help desk data comes from three calls: contact sections here, general sections below, and a
     * single contact section fetched by id further down.
     */
    @GET("helpdesk/contact")
    suspend fun getContactSections(): List<CoreApiContactSection>

    @GET("helpdesk/general")
    suspend fun getHelpDeskSections(): List<CoreApiHelpDeskSection>

    /**
     * Sends a PUT with no body, and an HTTP error comes back as an exception rather than a value.
     */
    @PUT("orders/{orderId}/cancel")
    suspend fun cancelOrder(@retrofit2.http.Path("orderId") orderId: String)

    /**
     * A null returnItems leaves the query parameter out of the URL entirely.
     */
    @GET("orders/{orderId}/returnMethods")
    suspend fun getReturnMethods(
        @retrofit2.http.Path("orderId") orderId: String,
        @Query("returnItems") returnItems: String?,
    ): CoreApiOrderReturn

    /**
     * Uses the same path and query shape as getReturnMethods, but returns complaint methods.
     */
    @GET("orders/{orderId}/complaintMethods")
    suspend fun getComplaintMethods(
        @retrofit2.http.Path("orderId") orderId: String,
        @Query("returnItems") returnItems: String?,
    ): CoreApiOrderComplaint

    @POST("returns/createReturn")
    suspend fun createReturn(@Body request: CoreApiOrderReturnRequest): CoreApiOrderReturnResponse

    /**
     * Both creation calls share the CoreApiOrderReturnResponse reply type.
     */
    @POST("returns/createComplaint")
    suspend fun createComplaint(@Body request: CoreApiOrderComplaintRequest): CoreApiOrderReturnResponse

    /**
     * Both paging values are non-null ints, so both parameters are sent on every call.
     */
    @GET("returns")
    suspend fun getReturns(
        @Query("pagination[limit]") paginationLimit: Int,
        @Query("pagination[offset]") paginationOffset: Int
    ): CoreApiReturnsResponse

    /**
     * Because this returns Response, an HTTP error status does not throw, so the caller has to
     * inspect the response itself. Network failures still throw.
     */
    @PUT("returns/{returnId}/cancel")
    suspend fun cancelReturn(
        @retrofit2.http.Path("returnId") returnId: String,
        @Body coreApiReturnsCancelRequest: CoreApiReturnsCancelRequest
    ): Response<Unit>

    @GET("returns/{returnId}")
    suspend fun getReturnDetails(
        @retrofit2.http.Path("returnId") returnId: String,
    ): CoreApiReturnDetails

    /**
     * The reply body is discarded, and only a non-2xx status shows up, as an exception.
     */
    @POST("helpdesk/contact/email")
    suspend fun sendContactEmail(@Body email: CoreApiContactFormRequest)

    /**
     * contactId is a Long here, while other ids in this interface are Strings or Ints; it is
     * written as text into the path.
     */
    @GET("helpdesk/contact/{id}")
    suspend fun getContactSection(
        @retrofit2.http.Path("id") contactId: Long
    ): CoreApiContactSection

    @POST("feedback")
    suspend fun sendFeedback(@Body feedback: CoreApiFeedbackRequest)

    @GET("geo/romania/regions")
    suspend fun getRegions(): List<CoreApiRegion>

    /**
     * Regions and locations form a two-step lookup, since this call needs a region id in its path.
     */
    @GET("geo/romania/regions/{regionId}/locations")
    suspend fun getLocations(
        @retrofit2.http.Path("regionId") id: Int
    ): List<CoreApiLocation>

    @GET("coupon")
    suspend fun getPromoCodes(): List<CoreApiPromoCode>

    @GET("dashboard/settings")
    suspend fun getHomeDepartments(): List<CoreApiHomeDepartment>

    /**
     * The path is slash-prefixed, so it is sent to /api/consent at the host root whatever path the
     * base URL has.
     */
    @POST("/api/consent")
    suspend fun postConsent(@Body consent: CoreApiUserConsent)

    /**
     * The reply is parsed into a flat map of string keys to string values, so every value in it
     * must be a string.
     */
    @GET("store/configuration")
    suspend fun getStoreConfiguration(): Map<String, String>
}

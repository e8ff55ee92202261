/*
 * Declares the Retrofit HTTP endpoints for orders and payments. Each suspend call returns the
 * decoded body directly and throws on a non-2xx response or an I/O failure, rather than returning
 * a wrapper. The paths are relative, so they resolve against the base URL of the Retrofit instance
 * that creates this interface. Each @Path value replaces its placeholder and is URL-encoded.
 */
package app.payment.api

import com.weltetro.payment.common.infrastructure.api.request.CreateOrderPaymentRequest
import com.weltetro.payment.common.infrastructure.api.response.CreateOrderPaymentResponse
import com.weltetro.payment.common.infrastructure.api.response.OrderPaymentMethodResponse
import com.weltetro.payment.common.infrastructure.api.response.OrderPaymentSessionResponse
import com.weltetro.payment.common.infrastructure.api.response.OrderPaymentStatusResponse
import com.weltetro.payment.common.infrastructure.api.response.OrderResponse
import com.weltetro.payment.common.infrastructure.api.response.PaymentMethodsResponse
import com.weltetro.payment.common.infrastructure.api.response.PaymentRedirectResponse
import com.weltetro.payment.common.infrastructure.api.response.PaymentTokensResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface PaymentApi {

  @GET("orders/{orderId}")
  suspend fun getOrder(
    @Path("orderId") orderId: String
  ): OrderResponse

  @GET("orders/{orderId}/paymentStatus")
  suspend fun getOrderPaymentStatus(
    @Path("orderId") orderId: String
  ): OrderPaymentStatusResponse

  /**
   * The only POST. CreateOrderPaymentHandler sends its request here, and the Retrofit instance's
   * converter serializes the body.
   */
  @POST("orders/{orderId}/payment")
  suspend fun createOrderPayment(
    @Path("orderId") orderId: String,
    @Body request: CreateOrderPaymentRequest
  ): CreateOrderPaymentResponse

  /**
   * The body is a bare JSON list, not a wrapper object.
   */
  @GET("orders/{orderId}/paymentMethods")
  suspend fun getOrderPaymentMethods(
    @Path("orderId") orderId: String
  ): List<OrderPaymentMethodResponse>

  @GET("payments/methods/{provider}")
  suspend fun getPaymentMethods(
    @Path("provider") provider: String
  ): PaymentMethodsResponse

  @GET("payments/tokens/{paymentMethod}")
  suspend fun getPaymentTokens(
    @Path("paymentMethod") paymentMethod: String
  ): PaymentTokensResponse

  @GET("payments/{paymentMethod}/redirectUrl")
  suspend fun getPaymentRedirectUrl(
    @Path("paymentMethod") paymentMethod: String
  ): PaymentRedirectResponse

  /**
   * Both segments are required. Here the payment method comes before the order id, unlike the
   * orders endpoints above.
   */
  @GET("payments/session/{paymentMethod}/{orderId}")
  suspend fun getOrderPaymentSession(
    @Path("paymentMethod") paymentMethod: String,
    @Path("orderId") orderId: String
  ): OrderPaymentSessionResponse

}

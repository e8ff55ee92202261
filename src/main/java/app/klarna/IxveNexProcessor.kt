/*
 * Runs a Klarna checkout: submitOrder wraps the order in an IxveNexState snapshot, and saveOrder
 * validates that snapshot, waits for a token from the Klarna view, then hands the token and order
 * to the request handler before reporting completion. The wait registers a callback with the
 * shared result handler, launches the view unless a result already arrived, and removes the
 * callback on each way out. saveOrder expects the snapshot that submitOrder built, since it casts
 * it back.
 */
package app.klarna

import app.checkout5.CheckoutApi
import obderex.PaymentContainer
import app.payment.model.Order
import app.payment.model.PaymentDataReceived
import app.payment.model.PaymentInfo
import app.payment.model.PaymentOutcome
import app.payment.model.PaymentResult2
import app.order.OrderValidator
import app.checkout5.OrderSnapshot
import app.payment.view.paymentId as createPaymentId
import app.payment.view.PaymentViewId
import checkout.callbacks.RequestHandler
import com.weltetro.payment.common.application.exception.PaymentBusAbortException
import com.weltetro.payment.common.application.exception.PaymentDomainException
import com.weltetro.payment.common.application.exception.PaymentViewException
import com.weltetro.payment.klarna.presentation.activity.IxveNexActivity
import klarna.teaser.KlarnaResult
import klarna.teaser.KlarnaViewData
import klarna.teaser.OrderPaymentContext
import common.result.unwrap
import kotlinx.coroutines.CompletableDeferred
import payment.result2.PaymentCallback

internal class IxveNexProcessor(
  private val teaser: PaymentInfo,
  private val config: OrderPaymentContext,
  private val commonContainer: PaymentContainer,
  private val klarnaRepository: RequestHandler
) : CheckoutApi {

  override val checkoutConfig: PaymentInfo get() = teaser

  override suspend fun submitOrder(
    internalPaymentId: String,
    order: Order,
    dataReceived: PaymentDataReceived
  ): IxveNexState = IxveNexState(checkoutConfig.id, internalPaymentId, order)

  /**
   * Always reports a completed, not-on-delivery outcome for the given id, without checking any
   * state.
   */
  override fun observeStatus(orderId: String): PaymentOutcome.Completed {
    return PaymentOutcome.Completed(orderId, isOnDeliveryPayment = false)
  }

  override suspend fun saveOrder(orderSnapshot: OrderSnapshot): PaymentOutcome.Completed {
    // A snapshot of any other type fails here with a ClassCastException, before validation.
    orderSnapshot as IxveNexState
    OrderValidator.validate(orderSnapshot.order)

    val klarnaToken = awaitKlarnaResult(orderSnapshot)
    // Runs only after a Success token arrives; Error and Aborted results throw before reaching
    // this call.
    klarnaRepository.processNamed(config, orderSnapshot.order, klarnaToken)

    return observeStatus(orderSnapshot.order.id)
  }

  private suspend fun awaitKlarnaResult(orderSnapshot: IxveNexState): String {
    val resultHandler = commonContainer.paymentViewResultHandler
    val paymentId = createPaymentId(orderSnapshot)
    val deferred = CompletableDeferred<KlarnaResult>()
    val callback = KlarnaCallback(paymentId, deferred)
    // The listener is registered before the view is launched, so a result delivered during launch
    // still completes the deferred.
    resultHandler.addListener(callback)

    // The view is only launched when no result was delivered on registration.
    try {
      if (!deferred.isCompleted) {
        val klarnaClientToken = klarnaRepository.process(config, orderSnapshot.order)

        val klarnaSession = commonContainer.paymentActivityWrapperProvider.await()

        klarnaSession.launch(
          IxveNexActivity,
          KlarnaViewData(paymentId, klarnaClientToken),
          orderSnapshot,
          PaymentViewId.KLARNA
        )
      }
    } catch (e: Throwable) {
      // Drops the listener if fetching the client token or launching the view fails, then
      // rethrows.
      resultHandler.removeListener(callback)
      throw e
    }

    // runCatching keeps a failed or cancelled await from skipping the listener removal below.
    val result = runCatching { deferred.await() }
    resultHandler.removeListener(callback)

    return result.unwrap().getOrThrow().let {
      when (it) {
        is KlarnaResult.Success -> it.token
        is KlarnaResult.Error -> throw PaymentViewException()
        is KlarnaResult.Aborted -> throw PaymentBusAbortException()
      }
    }
  }

  class KlarnaCallback(
    private val paymentId: String,
    private val deferred: CompletableDeferred<KlarnaResult>
  ) : PaymentCallback {
    override fun getMessage(): String = paymentId

    override fun handle(result: PaymentResult2) {
      // Only the first result or error completes the deferred; later calls leave it unchanged.
      deferred.complete(result as KlarnaResult)
    }

    override fun onError(cause: Throwable) {
      deferred.completeExceptionally(cause)
    }

    override fun accepts(result: PaymentResult2): Boolean = result is KlarnaResult
  }
}

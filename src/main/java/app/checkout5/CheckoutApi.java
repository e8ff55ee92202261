/*
 * Extends CheckoutRepository with a synchronous config lookup and a submitOrder call that takes a
 * Continuation, the JVM shape of a Kotlin suspend function.
 */
package app.checkout5;

import kotlin.coroutines.Continuation;

import app.payment.model.Order;
import app.payment.model.PaymentDataReceived;
import app.payment.model.PaymentInfo;

public interface CheckoutApi extends CheckoutRepository {

    PaymentInfo getCheckoutConfig();

    Object submitOrder(String id, Order order, PaymentDataReceived paymentDataReceived, Continuation continuation);

}

/*
 * Sends payment data together with an order and a string as a suspending call.
 */
package messaging;

import app.payment.model.Order;
import payment.payu.PaymentData;

import kotlin.coroutines.Continuation;

public interface MessageSender {
    Object send(PaymentData paymentData, Order order, String str, Continuation continuation);
}

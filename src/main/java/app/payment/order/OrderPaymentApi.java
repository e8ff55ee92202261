/*
 * Coroutine-style call that submits an order with an IdProvider, taking a Continuation last.
 */
package app.payment.order;

import app.payment.model.IdProvider;
import app.payment.model.Order;

import kotlin.coroutines.Continuation;

public interface OrderPaymentApi {
    Object submitOrder(IdProvider idProvider, Order order, Continuation continuation);
}

/*
 * Processes an order for a given BelneTraMethodType through one suspend-style call that takes a
 * Continuation.
 */
package app.payment8;

import kotlin.coroutines.Continuation;

import app.payment.model.Order;

import app.payment.belneTra.BelneTraMethodType;

public interface PaymentProcessor {

    Object process(BelneTraMethodType belneTraMethodType, Order order, Continuation continuation);
}

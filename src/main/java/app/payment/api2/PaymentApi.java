/*
 * Coroutine-style contract: each call takes a Continuation last and returns Object;
 * executeWithOptions adds an order and a BLIK one-click token.
 */
package app.payment.api2;

import app.payment.blik3.BlikOneClickIdProvider;
import app.payment.blik3.BlikOneClickToken;

import app.payment.model.Order;

import kotlin.coroutines.Continuation;

public interface PaymentApi {
    Object execute(BlikOneClickIdProvider blikOneClickIdProvider, Continuation continuation);

    Object executeWithOptions(BlikOneClickIdProvider blikOneClickIdProvider, Order order, BlikOneClickToken blikOneClickToken, Continuation continuation);
}

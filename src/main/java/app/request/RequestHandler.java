/*
 * Suspending contract: handleRequest takes defaults, an order and a string value, and completes
 * with Unit.
 */
package app.request;

import app.payment.model.Order;
import payu.blik.teaser.FennoRelDefaults;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface RequestHandler {
    Object handleRequest(FennoRelDefaults fennoRelDefaults, Order order, String value, Continuation<? super Unit> continuation);
}

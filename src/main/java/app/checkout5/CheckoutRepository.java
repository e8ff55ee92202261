/*
 * Declares order saving as a suspend-style call, while status lookup by reference returns a
 * completed outcome directly.
 */
package app.checkout5;

import kotlin.coroutines.Continuation;

import app.payment.model.PaymentOutcome;

public interface CheckoutRepository {

    Object saveOrder(OrderSnapshot orderSnapshot, Continuation continuation);

    PaymentOutcome.Completed observeStatus(String reference);
}

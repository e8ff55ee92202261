/*
 * Suspending payment step taking PayU data and an order, with the continuation passed last.
 */
package checkout.steps;

import app.payment.model.Order;
import payment2.NewPayUPaymentData;

import kotlin.coroutines.Continuation;

public interface StepHandler {
   Object handleStep(NewPayUPaymentData paymentData, Order order, Continuation continuation);
}

/*
 * Basic view of a payment option: its id, its availability and its AmountCondition method.
 */
package app.payment.model;

public interface PaymentInfo {
   AmountCondition getMethod();

   boolean isAvailable();

   String getId();
}

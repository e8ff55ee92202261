/*
 * A payment item that points to a ParentPaymentItem and can be flagged as preferred.
 */
package app.payment.model;

public interface NestedPaymentItem extends PaymentItem {
   boolean isPreferred();

   ParentPaymentItem getParent();
}

/*
 * Marker type for the payment items that NestedPaymentItem returns as its parent.
 */
package app.payment.model;

public interface ParentPaymentItem extends PaymentItem {
}

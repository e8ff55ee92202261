/*
 * Adds display data to PaymentInfo: a title, a subtitle and a boxed Integer position.
 */
package app.payment.model;

public interface PaymentItemSummary extends PaymentInfo {
   Integer getPosition();

   String getSubtitle();

   String getTitle();
}

/*
 * Payment lifecycle states, each carrying a paid flag. Only PAID and COLLECTED report true, so
 * REFUNDED and CANCELLED count as not paid.
 */
package app.payment.model;

public enum PaymentStatus {
   UNPAID(false),
   CREATED(false),
   PAID(true),
   COLLECTED(true),
   CANCELLED(false),
   REFUNDED(false),
   UNKNOWN(false);

   private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
   private final boolean paid;

   private PaymentStatus(boolean paid) {
      this.paid = paid;
   }

   public final boolean getPaid() {
      return this.paid;
   }
}

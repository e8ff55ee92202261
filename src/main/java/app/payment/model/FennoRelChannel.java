/*
 * Enum with a single channel, BLIK, plus its Kotlin EnumEntries cache.
 */
package app.payment.model;

public enum FennoRelChannel {
   BLIK;

   private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}

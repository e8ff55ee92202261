/*
 * A toggle identified by a string id that reports whether it is enabled.
 */
package app.payment.model;

public interface OneClickFlag {
   boolean isEnabled();

   String getId();
}

/*
 * Turns a null PrePaymentDataReceived into a new no-argument instance; a non-null value passes
 * through unchanged.
 */
package app.payment.model;

public abstract class PaymentDefaultsKt {
   public static final PrePaymentDataReceived orDefault(PrePaymentDataReceived $this$orDefault) {
      if ($this$orDefault == null) {
         $this$orDefault = new PrePaymentDataReceived();
      }

      return $this$orDefault;
   }
}

/*
 * Returns a new PaymentDataReceived when given null, otherwise the same object unchanged.
 */
package app.payment.model;

public abstract class PaymentOptionsKt {
   public static final PaymentDataReceived orDefault(PaymentDataReceived $this$orDefault) {
      if ($this$orDefault == null) {
         $this$orDefault = new PaymentDataReceived();
      }

      return $this$orDefault;
   }
}

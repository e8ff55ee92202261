/*
 * Returns the default PaymentSheetStyle from the same h_2.r(48), h_2.r(8) and j_2.b.a() arguments
 * as the button style.
 */
package app.payment.checkout;

import k2.j_2;
import m2.h_2;
import o1.l_2;

public abstract class InputDefaults {
   public static final PaymentSheetStyle defaultInputStyle(l_2 composer, int changed) {
      composer.A(-166149105);
      PaymentSheetStyle style = new PaymentSheetStyle(h_2.r(48), h_2.r(8), j_2.b.a(), null);
      composer.S();
      return style;
   }
}

/*
 * Returns the default BraintreePaypalVaultInfoSheetStyle, built from h_2.r(48), h_2.r(8) and
 * j_2.b.a() between the composer's A and S calls.
 */
package app.payment.checkout;

import k2.j_2;
import m2.h_2;
import o1.l_2;

public abstract class ButtonDefaults {
   public static final BraintreePaypalVaultInfoSheetStyle defaultButtonStyle(l_2 composer, int changed) {
      composer.A(-954359681);
      BraintreePaypalVaultInfoSheetStyle style = new BraintreePaypalVaultInfoSheetStyle(h_2.r(48), h_2.r(8), j_2.b.a(), null);
      composer.S();
      return style;
   }
}

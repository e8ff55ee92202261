/*
 * Returns the default PaymentInputStyle, built by passing the theme's accent color through o0_2.h
 * between the composer's A and S calls.
 */
package app.payment.checkout;

import E1.o0_2;

import app.ui.theme2.ThemeProvider;

import o1.l_2;

public abstract class LabelDefaults {
   public static final PaymentInputStyle defaultLabelStyle(l_2 composer, int changed) {
      composer.A(600621359);
      PaymentInputStyle style = new PaymentInputStyle(o0_2.h(ThemeProvider.instance.colors(composer, 6).accent()), null);
      composer.S();
      return style;
   }
}

/*
 * Builds a new CheckoutBillingAddressStyle with zero dp padding and a null second argument, inside
 * one replaceable composer group.
 */
package app.billing.address;

import runtime.Composer;

public abstract class PaddingDefaults {
  public static final CheckoutBillingAddressStyle defaultPadding(Composer composer, int i) {
    composer.startReplaceableGroup(1066704317);
    CheckoutBillingAddressStyle style = new CheckoutBillingAddressStyle(unit.DpUtils.dp(0), null);
    composer.endReplaceableGroup();
    return style;
  }
}

package app.payment.checkout;

import W1.e_2;

import app.resources2.ResourceIds;

import kotlin.jvm.functions.Function2;

import o1.l_2;

final class CancelLabelProvider implements Function2 {
   public static final CancelLabelProvider instance = new CancelLabelProvider();

   /**
    * Reads ResourceIds.cancelLabel with flag 0, whatever changed holds.
    */
   public final String provideCancelLabel(l_2 composer, int changed) {
      composer.A(717684555);
      String text = e_2.b(ResourceIds.cancelLabel, composer, 0);
      composer.S();
      return text;
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      // Throws ClassCastException unless given an l_2 and a Number.
      return this.provideCancelLabel((l_2) composer, ((Number) changed).intValue());
   }
}

/*
 * Resolves the submit label string resource during composition, inside a replaceable group whose
 * fixed key differs from those of the sibling label providers.
 */
package app.payment.checkout;

import androidx.compose.ui.res.StringResources_androidKt;

import app.resources2.ResourceIds;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

final class SubmitLabelProvider implements Function2 {
   public static final SubmitLabelProvider instance = new SubmitLabelProvider();

   public final String provideSubmitLabel(Composer composer, int changed) {
      composer.startReplaceableGroup(707913994);
      String text = StringResources_androidKt.stringResource(ResourceIds.submitLabel, composer, 0);
      composer.endReplaceableGroup();
      return text;
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      // The casts throw ClassCastException if the arguments are not a Composer and a Number.
      return this.provideSubmitLabel((Composer) composer, ((Number) changed).intValue());
   }
}

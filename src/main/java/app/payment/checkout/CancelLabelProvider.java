/*
 * Composable provider that resolves the cancel label from string resources inside a replaceable
 * group. The untyped invoke casts its arguments to Composer and Number before delegating.
 */
package app.payment.checkout;

import androidx.compose.ui.res.StringResources_androidKt;

import app.resources2.ResourceIds;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

final class CancelLabelProvider implements Function2 {
   public static final CancelLabelProvider instance = new CancelLabelProvider();

   public final String provideCancelLabel(Composer composer, int changed) {
      // The start and end group calls must stay paired, or the composer's group structure breaks.
      composer.startReplaceableGroup(717684555);
      String text = StringResources_androidKt.stringResource(ResourceIds.cancelLabel, composer, 0);
      composer.endReplaceableGroup();
      return text;
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      return this.provideCancelLabel((Composer) composer, ((Number) changed).intValue());
   }
}

/*
 * Composable provider of the title string, resolved from resources within a replaceable group; the
 * generic invoke unboxes its arguments and delegates.
 */
package app.payment.checkout;

import androidx.compose.ui.res.StringResources_androidKt;

import app.resources2.ResourceIds;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

final class TitleProvider implements Function2 {
   public static final TitleProvider instance = new TitleProvider();

   public final String provideTitle(Composer composer, int changed) {
      composer.startReplaceableGroup(698143433);
      // Read during composition, so the string comes from the current context's resources.
      String text = StringResources_androidKt.stringResource(ResourceIds.title, composer, 0);
      composer.endReplaceableGroup();
      return text;
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      return this.provideTitle((Composer) composer, ((Number) changed).intValue());
   }
}

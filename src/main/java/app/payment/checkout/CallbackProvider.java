/*
 * Composable provider of a UiAction that hides the software keyboard. It reads the current
 * keyboard controller from composition locals and wraps it in a DisposeCallback, inside a
 * replaceable group. The untyped invoke casts its arguments and delegates, so a non-Composer or
 * non-Number argument throws ClassCastException.
 */
package app.payment.checkout;

import actions.UiAction;

import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.platform.CompositionLocalsKt;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

final class CallbackProvider implements Function2 {
   public static final CallbackProvider instance = new CallbackProvider();

   public final UiAction provideCallback(Composer composer, int changed) {
      composer.startReplaceableGroup(-1276977180);
      // The controller can be null here, and DisposeCallback checks for that.
      SoftwareKeyboardController controller = (SoftwareKeyboardController) composer.consume(CompositionLocalsKt.getLocalSoftwareKeyboardController());
      UiAction callback = new DisposeCallback(controller);
      composer.endReplaceableGroup();
      return callback;
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      return this.provideCallback((Composer) composer, ((Number) changed).intValue());
   }
}

package app.payment.checkout;

import actions.UiAction;

import androidx.compose.ui.platform.B1_2;
import androidx.compose.ui.platform.v0_2;

import kotlin.jvm.functions.Function2;

import o1.l_2;

final class CallbackProvider implements Function2 {
   public static final CallbackProvider instance = new CallbackProvider();

   public final UiAction provideCallback(l_2 composer, int changed) {
      composer.A(-1276977180);
      // The controller is looked up on every call, and DisposeCallback checks it for null.
      B1_2 controller = v0_2.a_5.b(composer, v0_2.c);
      UiAction callback = new DisposeCallback(controller);
      composer.S();
      return callback;
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      // The second argument must be a Number, or the cast throws.
      return this.provideCallback((l_2) composer, ((Number) changed).intValue());
   }
}

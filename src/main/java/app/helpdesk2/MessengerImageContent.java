package app.helpdesk2;

import W0.u_2;

import W1.c_2;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;

import app.resources2.ColorConstants;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import o1.l_2;

final class MessengerImageContent implements Function2 {
   public static final MessengerImageContent INSTANCE = new MessengerImageContent();

   public final void invoke(l_2 composer, int changed) {
      // Skip only when nothing changed and the composer allows skipping
      if ((changed & 11) != 2 || !composer.k()) {
         // UI tests locate this image by the "messengerImage" tag.
         Modifier modifier = TestTagKt.testTag(Modifier.Companion, "messengerImage");
         u_2.a(c_2.d(ColorConstants.messengerIcon, composer, 0), "messenger", modifier, null, null, 0.0F, null, composer, 440, 120);
      } else {
         composer.K();
      }
   }

   /**
    * Generic entry point. It unboxes the change mask and always returns Unit.
    */
   @Override
   public Object invoke(Object composer, Object changed) {
      invoke((l_2) composer, ((Number) changed).intValue());
      return Unit.INSTANCE;
   }
}

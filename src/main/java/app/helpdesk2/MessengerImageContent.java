/*
 * Draws the messenger icon as a composable lambda using Compose's Image, painting the
 * ColorConstants.messengerIcon resource with the content description "messenger" and a
 * "messengerImage" test tag. When the skip check holds, it calls skipToGroupEnd instead.
 */
package app.helpdesk2;

import androidx.compose.foundation.ImageKt;

import androidx.compose.ui.res.PainterResources_androidKt;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;

import app.resources2.ColorConstants;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

final class MessengerImageContent implements Function2 {
   public static final MessengerImageContent INSTANCE = new MessengerImageContent();

   public final void invoke(Composer composer, int changed) {
      // Skip only when nothing changed and the composer allows skipping
      if ((changed & 11) != 2 || !composer.getSkipping()) {
         // This branch is reached when changed & 11 is not 2 (for example 3 & 11 = 3) or when
         // getSkipping() is false.
         Modifier modifier = TestTagKt.testTag(Modifier.Companion, "messengerImage");
         ImageKt.Image(PainterResources_androidKt.painterResource(ColorConstants.messengerIcon, composer, 0), "messenger", modifier, null, null, 0.0F, null, composer, 440, 120);
      } else {
         composer.skipToGroupEnd();
      }
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      // Adapts the generic Function2 call: changed is unboxed through Number, and the composer
      // must be a Composer or the cast throws.
      invoke((Composer) composer, ((Number) changed).intValue());
      return Unit.INSTANCE;
   }
}

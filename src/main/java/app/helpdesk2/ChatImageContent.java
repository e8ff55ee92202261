/*
 * Draws the chat icon as a composable lambda by loading ColorConstants.chatIcon through the
 * composer and passing it to d0_2.a, along with the content description "chat", a "chatImage" test
 * tag and the icon tint from the theme's input field style.
 */
package app.helpdesk2;

import W1.c_2;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;

import app.ui.theme2.ThemeDefaultsKt;

import app.resources2.ColorConstants;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l1.d0_2;

import o1.l_2;

final class ChatImageContent implements Function2 {
   public static final ChatImageContent INSTANCE = new ChatImageContent();

   public final void invoke(l_2 composer, int changed) {
      // Skip only when nothing changed and the composer allows skipping
      if ((changed & 11) != 2 || !composer.k()) {
         // This branch runs when changed & 11 is not 2 (for example 3 & 11 = 3) or when
         // composer.k() is false.
         Modifier modifier = TestTagKt.testTag(Modifier.Companion, "chatImage");
         d0_2.a(c_2.d(ColorConstants.chatIcon, composer, 0), "chat", modifier, ThemeDefaultsKt.inputFieldStyle(composer, 0).getIconTint(), composer, 440, 0);
      } else {
         composer.K();
      }
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      // The changed value is unboxed through Number, so any boxed numeric type works, and the
      // result is always Unit.
      invoke((l_2) composer, ((Number) changed).intValue());
      return Unit.INSTANCE;
   }
}

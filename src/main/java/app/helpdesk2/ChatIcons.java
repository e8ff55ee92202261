/*
 * Holds the chat and messenger icon lambdas in static fields, filled once by the static
 * initializer and read back through getters on the INSTANCE singleton.
 */
package app.helpdesk2;

import kotlin.jvm.functions.Function2;

import v1.c_2;

public final class ChatIcons {
   public static final ChatIcons INSTANCE = new ChatIcons();
   /**
    * These fields are public and not final, so any caller can replace them, and each getter
    * returns whatever value is current.
    */
   public static Function2 chatImageContent;
   public static Function2 messengerImageContent;

   // Composable lambdas for the contact channel images
   static {
      chatImageContent = c_2.c(-330696277, false, ChatImageContent.INSTANCE);
      messengerImageContent = c_2.c(-1197575916, false, MessengerImageContent.INSTANCE);
   }

   public final Function2 getChatImageContent() {
      return chatImageContent;
   }

   public final Function2 getMessengerImageContent() {
      return messengerImageContent;
   }
}

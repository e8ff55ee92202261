/*
 * Singleton IdProvider that returns the same constant id string as BlikOneClickFlag, so the two
 * report equal ids.
 */
package app.payment.blik3;

import app.payment.model.IdProvider;

public final class BlikOneClickIdProvider implements IdProvider {
   public static final BlikOneClickIdProvider instance = new BlikOneClickIdProvider();
   private static final String id = "lpp_newpayu_blikoneclick";

   @Override
   public String getId() {
      return id;
   }

   private BlikOneClickIdProvider() {
   }
}

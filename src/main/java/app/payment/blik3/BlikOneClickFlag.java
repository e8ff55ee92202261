/*
 * Singleton OneClickFlag for BLIK one-click whose isEnabled always returns false, because the flag
 * is a constant. Its id string matches the one in BlikOneClickIdProvider.
 */
package app.payment.blik3;

import app.payment.model.OneClickFlag;

public final class BlikOneClickFlag implements OneClickFlag {
   private static final boolean enabled = false;
   public static final BlikOneClickFlag instance = new BlikOneClickFlag();
   private static final String id = "lpp_newpayu_blikoneclick";

   @Override
   public boolean isEnabled() {
      return enabled;
   }

   @Override
   public String getId() {
      return id;
   }

   private BlikOneClickFlag() {
   }
}

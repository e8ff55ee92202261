/*
 * Singleton modifier registered under the name "protected_static" with the flag true. b() renders
 * it as protected followed by an inline comment, and d() returns v0_2.g_2.c.
 */
package app.model.modifier;

import Xl.v0_2;
import Xl.w0_2;

public final class ProtectedStaticModifier extends w0_2 {
   public static final ProtectedStaticModifier instance = new ProtectedStaticModifier();

   private ProtectedStaticModifier() {
      super("protected_static", true);
   }

   @Override
   public String b() {
      return "protected/*protected static*/";
   }

   @Override
   public w0_2 d() {
      return v0_2.g_2.c;
   }
}

/*
 * Exposes a single c_2 value, taken once from o_2.a_2.T at class initialization.
 */
package descriptor.members;

import Ul.o_2;

import wm.c_2;

public abstract class DefaultKeys {
   private static final c_2 defaultKey;

   static {
      defaultKey = o_2.a_2.T;
   }

   public static final c_2 getDefaultKey() {
      return defaultKey;
   }
}

package layout;

import S1.e_2;
import S1.m_2;

public abstract class ZeroInsetsHolder {
   /**
    * Built once when the class initialises, from ZeroInsetsFactory.
    */
   private static final m_2 zeroInsets = e_2.a(ZeroInsetsFactory.instance);

   public static final m_2 getZeroInsets() {
      return zeroInsets;
   }
}

/*
 * Creates four separate empty ThreadLocal instances once during class initialization, and reports
 * a debug flag fixed at false.
 */
package threads;

public abstract class ThreadLocalSlots {
   /**
    * Constant false, so isDebugEnabled always returns false.
    */
   private static final boolean debugEnabled = false;
   private static final ThreadLocal[] threadLocals;

   static {
      ThreadLocal[] slots = new ThreadLocal[4];
      int index = 0;

      while(true) {
         if (index >= 4) {
            threadLocals = slots;
            break;
         }

         slots[index] = new ThreadLocal();
         ++index;
      }
   }

   public static final boolean isDebugEnabled() {
      return debugEnabled;
   }
}

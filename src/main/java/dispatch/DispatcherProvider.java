/*
 * Supplies coroutine dispatchers for IO work and main-thread work. The nested defaults return
 * kotlinx Dispatchers.IO and Dispatchers.Main, and ignore the provider argument.
 */
package dispatch;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public interface DispatcherProvider {
   CoroutineDispatcher getIoDispatcher();

   CoroutineDispatcher getMainDispatcher();

   public abstract static class DispatcherDefaults {
      public static CoroutineDispatcher ioDispatcher(DispatcherProvider provider) {
         return Dispatchers.getIO();
      }

      public static CoroutineDispatcher mainDispatcher(DispatcherProvider provider) {
         return Dispatchers.getMain();
      }
   }
}

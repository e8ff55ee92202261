/*
 * Singleton DispatcherProvider that forwards both lookups to the interface's static defaults,
 * yielding the library's IO and Main coroutine dispatchers.
 */
package dispatch;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DefaultDispatcherProvider implements DispatcherProvider {
   public static final DefaultDispatcherProvider instance = new DefaultDispatcherProvider();

   /**
    * Private, so the shared instance is the only one.
    */
   private DefaultDispatcherProvider() {
   }

   @Override
   public CoroutineDispatcher getIoDispatcher() {
      return DispatcherProvider.DispatcherDefaults.ioDispatcher(this);
   }

   @Override
   public CoroutineDispatcher getMainDispatcher() {
      return DispatcherProvider.DispatcherDefaults.mainDispatcher(this);
   }
}

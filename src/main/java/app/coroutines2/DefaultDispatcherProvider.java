/*
 * Supplies the IO and main coroutine dispatchers from kotlinx Dispatchers. Each one is read once
 * at construction and cached in a field, so every getter call returns the same instance.
 */
package app.coroutines2;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class DefaultDispatcherProvider implements DispatcherProvider {
   public final CoroutineDispatcher io = Dispatchers.getIO();
   public final MainCoroutineDispatcher main = Dispatchers.getMain();

   public DefaultDispatcherProvider() {
      Dispatchers.getDefault();
   }

   @Override
   public final MainCoroutineDispatcher getMain() {
      return this.main;
   }

   @Override
   public final CoroutineDispatcher getIo() {
      return this.io;
   }
}

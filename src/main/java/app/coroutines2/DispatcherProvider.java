/*
 * Decides which coroutine dispatchers run IO work and main-thread work.
 */
package app.coroutines2;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.MainCoroutineDispatcher;

public interface DispatcherProvider {
   CoroutineDispatcher getIo();

   MainCoroutineDispatcher getMain();
}

/*
 * Acquiring the lock waits in 50 ms timed attempts, running the cancellation check after each
 * failed attempt, and sends thread interruption to the supplied handler instead of throwing it.
 */
package app.concurrent

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

internal class CancellableLock(
    lock: Lock,
    private val checkCancelled: Runnable,
    private val interruptedExceptionHandler: (InterruptedException) -> Unit
) : LockWrapper(lock) {

    constructor(
        checkCancelled: Runnable,
        interruptedExceptionHandler: (InterruptedException) -> Unit
    ) : this(ReentrantLock(), checkCancelled, interruptedExceptionHandler)

    // Polls the lock so cancellation can be checked while waiting.
    override fun lock() {
        try {
            while (true) {
                if (!getLock().tryLock(50L, TimeUnit.MILLISECONDS)) {
                    checkCancelled.run()
                } else {
                    return
                }
            }
        } catch (e: InterruptedException) {
            // After the handler returns, lock() returns normally without holding the lock. If
            // checkCancelled throws, that exception also leaves lock() with the lock not held.
            interruptedExceptionHandler(e)
        }
    }
}

/*
 * Forwards each inner flow from source into this producer's channel, dropping any that arrive
 * while one is still being collected.
 */
package app.flow

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

suspend fun ProducerScope<Any>.launchOnce(
	source: Flow<Flow<Any>>
) {
	val isLaunched = AtomicBoolean()

	source.collect { flow ->
		if (isLaunched.compareAndSet(false, true)) {
			launch {
				try {
					flow.collect(this@launchOnce::send)
					// Reset only on normal completion, so the next source value can launch.
					isLaunched.set(false)
				} catch (e: CancellationException) {
					this@launchOnce.cancel(e)
				}
			}
		}
	}
}

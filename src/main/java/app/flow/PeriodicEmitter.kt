/*
 * Emits Unit after an initial delay, then again every periodMillis until the collector is
 * cancelled.
 */
package app.flow

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Unit>.periodicEmit(
	@Suppress("SameParameterValue") delayMillis: Long,
	periodMillis: Long
) {
	delay(delayMillis)

	while (true) {
		emit(Unit)
		delay(periodMillis)
	}
}

/*
 * Emits, for each upstream Int after the first, whether it fell from 1 to 0.
 */
package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Boolean>.distinctUntilChanged(
	upstream: Flow<Any>,
) {
	var previous: Any = NoValue
	upstream.collect {
		if (previous !== NoValue) {
			val current = it as Int
			emit(previous as Int == 1 && current == 0)
		}
		previous = it
	}
}

/*
 * Turns each value from a FilterTrueFlow into Unit, after a cast checks it is Boolean.
 */
package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapToUnitFlow(private val upstream : FilterTrueFlow) : Flow<Unit> {
	override suspend fun collect(collector: FlowCollector<Unit>) {
		this.upstream.collect { v ->
			v as Boolean
			collector.emit(Unit)
		}
	}
}

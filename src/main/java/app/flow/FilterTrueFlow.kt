/*
 * Passes on only upstream values that are true; any non-Boolean value makes the cast throw.
 */
package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterTrueFlow(private val upstream : Flow<Any>) : Flow<Any>  {
	override suspend fun collect(collector: FlowCollector<Any>) {
		this.upstream.collect { v ->
			if (v as Boolean) {
				collector.emit(v)
			}
		}
	}
}

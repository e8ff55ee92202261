/*
 * Calls transform on each value collected from the upstream TimestampFlow and emits each result in
 * upstream order.
 */
package app.flow

import app.chat3.FetchCoroutine
import app.chat3.TimestampFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransformFlow(private val upstream: TimestampFlow, private val transform: FetchCoroutine) : Flow<Any> {
	override suspend fun collect(collector: FlowCollector<Any>) {
		this.upstream.collect {
			collector.emit(transform(it))
		}
	}
}

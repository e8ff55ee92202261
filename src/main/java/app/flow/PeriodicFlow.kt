package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** A tick after [delayMillis], then one every [periodMillis], until the collector stops (periodicEmit as a flow). */
fun periodicFlow(delayMillis: Long, periodMillis: Long): Flow<Unit> = flow { periodicEmit(delayMillis, periodMillis) }

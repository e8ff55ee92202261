package com.prirovan.core.helpers

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

fun <R> combineFlows(
    flow: Flow<Any?>,
    flow2: Flow<Any?>,
    flow3: Flow<Any?>,
    flow4: Flow<Any?>,
    flow5: Flow<Any?>,
    flow6: Flow<Any?>,
    flow7: Flow<Any?>,
    transform: suspend (Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> R
): Flow<R> {
    // Emits nothing until every flow has emitted once; args keeps parameter order, matching
    // transform's arguments.
    return combine(flow, flow2, flow3, flow4, flow5, flow6, flow7) { args ->
        transform(
            args[0],
            args[1],
            args[2],
            args[3],
            args[4],
            args[5],
            args[6]
        )
    }
}

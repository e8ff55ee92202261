package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/** Emits each time the shared flow's last collector goes away (its subscription count falls to 0). */
fun MutableSharedFlow<*>.subscriptionsEnded(): Flow<Unit> =
    subscriptionCount.drop(1).filter { it == 0 }.map { }

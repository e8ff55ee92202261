/*
 * Turns a flow into a StateFlow in the given scope; by default it starts collecting at once and
 * holds initialValue until the first emission.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

fun <T> Flow<T>.toStateFlow(
    initialValue: T,
    scope: CoroutineScope,
    sharingStarted: SharingStarted = SharingStarted.Eagerly
): StateFlow<T> = stateIn(
    scope = scope,
    started = sharingStarted,
    initialValue = initialValue
)

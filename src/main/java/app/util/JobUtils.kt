package app.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** Cancels the job if there is one. */
fun Job?.safeCancel() {
    this?.cancel()
}

/** Runs [action] with each value that stays the newest for [delayMillis], in [scope]. */
@OptIn(FlowPreview::class)
fun <T> Flow<T>.collectDebounced(delayMillis: Long, scope: CoroutineScope, action: suspend (T) -> Unit): Job =
    debounce(delayMillis).onEach { action(it) }.launchIn(scope)

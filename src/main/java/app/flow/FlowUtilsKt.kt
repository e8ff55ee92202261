/*
 * Coroutine helpers for launching work with progress, error and cancel callbacks, sampling and
 * bridging flows, guarded continuation resumes, and preset shared flows and channels.
 * collectWithDefaults runs inside launchWithCallbacks, so a failure is handled either by the
 * flow's catch or by that wrapper.
 */
package app.flow

import app.res.SdkLogger
import java.util.concurrent.CancellationException
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

// Runs the action with progress reporting; failures are logged and routed to onCancel or onError.
fun CoroutineScope.launchWithCallbacks(
    onProgressChanged: suspend (Boolean) -> Unit = {},
    onError: suspend (Throwable) -> Unit = {},
    onCancel: suspend () -> Unit = {},
    action: suspend CoroutineScope.() -> Unit
): Job = launch {
    onProgressChanged(true)
    try {
        action()
    } catch (t: Throwable) {
        SdkLogger.debug(t)
        // Cancellation is caught as well, so onCancel runs and progress false is still reported
        // afterwards.
        if (t is CancellationException) onCancel()
        else onError(t)
    }
    onProgressChanged(false)
}

fun <T> Channel<T>.asFlow(): Flow<T> = receiveAsFlow()

// Collects the upstream in a producer coroutine of its own and hands its values on through a channel.
fun <T> Flow<T>.asChannelFlow(): Flow<T> = channelFlow { collect { send(it) } }

// Emits the most recent upstream value once every 300 ms.
fun <T> Flow<T>.sample(): Flow<T> {
    val timeMillis = 300L
    return channelFlow {
        // Both child coroutines share this value; it resets to null after each send, so a value
        // goes out at most once and a quiet interval emits nothing.
        var lastValue: T? = null
        val timerJob = launch {
            while (true){
                delay(timeMillis)
                lastValue?.let{ send(it) }
                lastValue = null
            }
        }
        val dataJob = launch { collect {
            lastValue = it
        } }
        timerJob.join()
        dataJob.join()
    }
}

/**
 * A replay of one with DROP_OLDEST keeps only the newest value, hands it to new subscribers and
 * keeps tryEmit from failing.
 */
fun <T> latest() = MutableSharedFlow<T>(
    replay = 1,
    extraBufferCapacity = 0,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
)

fun <T> collectWithDefaults(
    scope: MetadataSender,
    flowProvider: suspend () -> Flow<T>,
    onProgressChanged: (Boolean) -> Unit = {},
    onError: suspend (Throwable) -> Unit = { st ->
        val inf = "Flow collection failed"
        SdkLogger.error(inf, st)
    },
    onCancel: suspend () -> Unit = {},
    onEach: suspend (T) -> Unit = {}
) {
    scope.launchWithCallbacks(
        onError = onError,
        onCancel = onCancel
    ){
        // Progress becomes true before the provider runs and false on each value or upstream
        // failure; an exception from flowProvider itself skips catch and reaches
        // launchWithCallbacks.
        onProgressChanged(true)
        val flow = flowProvider()
        flow
            .onEach { onProgressChanged(false); onEach(it) }
            .catch { onProgressChanged(false); SdkLogger.debug(it)
                if (it is CancellationException) onCancel()
                else onError(it)
            }
            .collect()
    }
}

fun <T> CancellableContinuation<T>.safeResume(res: T) {
    // Once the continuation is resumed or cancelled, a later result is dropped instead of resuming
    // again.
    if (this.isActive) {
        this.resumeWith(Result.success(res))
    }
}

fun <T> CancellableContinuation<T>.safeResumeWithException(res: Throwable) {
    if (this.isActive) {
        this.resumeWithException(res)
    }
}

fun <T> conflated(): Channel<T> = Channel(Channel.CONFLATED)

/**
 * trySend on a conflated channel never suspends, and notifications sent before a receive merge
 * into one.
 */
fun Channel<Unit>.notify() {
    trySend(Unit)
}

/**
 * With no replay, values emitted while nobody subscribes are lost; the one-slot DROP_OLDEST buffer
 * keeps tryEmit from failing for slow subscribers.
 */
fun <T> event() = MutableSharedFlow<T>(
    replay = 0,
    extraBufferCapacity = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
)

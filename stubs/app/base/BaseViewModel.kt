// Stand-in for the chat SDK core's base view model (the SDK's core is not published): a ViewModel whose
// work runs in its viewModelScope, through app.flow's launchWithCallbacks. Only what app/chat/ChatViewModel.kt calls.
package app.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow.launchWithCallbacks
import app.res.SdkLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.isActive

abstract class BaseViewModel : ViewModel() {

    /** Runs [operation] until the view model is cleared; a failure ends it and is logged. */
    fun launchInScope(operation: suspend () -> Unit): Job? =
        launchWithCallbacks({ SdkLogger.error("Operation failed", it) }) { operation() }
}

/** Collects the flow [flowProvider] gives until the view model is cleared; a failure ends it and is logged. */
fun <T> BaseViewModel.collectWithDefaults(flowProvider: suspend () -> Flow<T>, onEach: suspend (T) -> Unit) {
    viewModelScope.launchWithCallbacks(onError = { SdkLogger.error("Flow collection failed", it) }) {
        flowProvider().collect { onEach(it) }
    }
}

/** Runs [block] until the view model is cleared, [errorHandler] taking its failure; null (nothing run) once it is cleared. */
fun BaseViewModel.launchWithCallbacks(
    errorHandler: suspend (Throwable) -> Unit,
    block: suspend CoroutineScope.() -> Unit,
): Job? = viewModelScope.takeIf { it.isActive }?.launchWithCallbacks(onError = errorHandler, action = block)

/*
 * Turns snackbar requests into SnackbarData values and emits them on a shared flow from the given
 * scope. Every public show method fills in defaults and passes through showSnackbar,
 * showSuccessSnackbar or a helper that calls one of them. Those two differ only in the success
 * flag, and both reach the private emitSnackbar. Collectors of sharedFlow receive each emitted
 * value, and a request made while nothing collects is dropped, because the flow keeps no replay.
 */
package app.ui.theme2

import app.error.LppError
import app.presentation.utils.getErrorRes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * Publishes snackbar requests to collectors of [sharedFlow].
 * */
class SnackbarManager(
    private val scope: CoroutineScope,
) {
    /**
     * Created with no replay and no extra buffer, so emit suspends until every current subscriber
     * has taken the value.
     */
    private val mutableFlow = MutableSharedFlow<SnackbarData>()
    /**
     * Read-only view of the same flow, so outside code can collect it but cannot emit.
     */
    val sharedFlow: SharedFlow<SnackbarData> = mutableFlow

    /**
     * Sends the request with success set to false, and every argument may be left null.
     */
    fun showSnackbar(
        messageResId: Int? = null,
        message: String? = null,
        actionLabel: String? = null,
        actionLabelResId: Int? = null,
        extraAction: (() -> Unit)? = null,
        onDisposeAction: (() -> Unit)? = null,
    ) = emitSnackbar(
        messageResId,
        message,
        false,
        actionLabel,
        actionLabelResId,
        extraAction,
        onDisposeAction,
    )

    fun showSuccessSnackbar(
        messageResId: Int? = null,
        message: String? = null,
        actionLabel: String? = null,
        actionLabelResId: Int? = null,
        extraAction: (() -> Unit)? = null,
        onDisposeAction: (() -> Unit)? = null,
    ) = emitSnackbar(
        messageResId,
        message,
        true,
        actionLabel,
        actionLabelResId,
        extraAction,
        onDisposeAction,
    )

    /** Shows the message of [messageRes], with an optional action labelled [actionLabelRes]. */
    fun show(
        messageRes: Int,
        actionLabelRes: Int? = null,
        onAction: (() -> Unit)? = null,
    ) = showSnackbar(messageResId = messageRes, actionLabelResId = actionLabelRes, extraAction = onAction)

    /**
     * The String argument type selects this overload instead of the Int overload of show.
     */
    fun show(message: String) = showSnackbar(message = message)

    fun showMessage(messageRes: Int) = showSnackbar(messageResId = messageRes)

    /** An error snackbar is one that is not a success. */
    fun showErrorSnackBar(messageRes: Int?) = showSnackbar(messageResId = messageRes)

    fun showErrorSnackbar(messageRes: Int?) = showErrorSnackBar(messageRes)

    /**
     * Calls with one Int argument resolve to this overload rather than the private seven-argument
     * emitSnackbar, and they send a non-success snackbar.
     */
    fun emitSnackbar(messageRes: Int) = showSnackbar(messageResId = messageRes)

    /** Shows the text StringResMapper gives for [error]. */
    fun showError(error: LppError) = showSnackbar(messageResId = getErrorRes(error))

    private fun emitSnackbar(
        messageResId: Int?,
        message: String?,
        success: Boolean,
        actionLabel: String?,
        actionLabelResId: Int?,
        extraAction: (() -> Unit)?,
        onDisposeAction: (() -> Unit)?,
    ) {
        // Emission runs in a new coroutine, so callers return at once without suspending.
        scope.launch {
            mutableFlow.emit(
                SnackbarData(
                    messageResId = messageResId,
                    message = message,
                    success = success,
                    actionLabel = actionLabel,
                    actionLabelResId = actionLabelResId,
                    extraAction = extraAction,
                    onDisposeAction = onDisposeAction,
                )
            )
        }
    }
}

/** The name screens use for SnackbarManager. */
typealias SnackbarHandler = SnackbarManager

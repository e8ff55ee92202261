package app.payment.result

/**
 * Callbacks handed to the terms content, one for accepting and one for aborting.
 */
class ResultCallbacks(val onAccept: () -> Unit, val onAbort: () -> Unit)

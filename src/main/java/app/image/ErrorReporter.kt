package app.image

object ErrorReporter {
    private var errorHandler: ((Throwable) -> Unit)? = null

    fun setErrorHandler(handler: ((Throwable) -> Unit)?) {
        errorHandler = handler
    }

    fun report(throwable: Throwable) {
        // Errors are dropped without notice while no handler is set, including after a null is
        // passed to setErrorHandler.
        errorHandler?.invoke(throwable)
    }

    /**
     * Reports the failure a [Result] holds; a success reports nothing.
     */
    fun reportFailure(result: Result<*>) {
        result.exceptionOrNull()?.let(::report)
    }
}

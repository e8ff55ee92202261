package app.flow

// The error is deliberately ignored.
suspend fun ignoreErrorSuspend(e: Throwable) {
}

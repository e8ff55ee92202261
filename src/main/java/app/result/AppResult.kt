package app.result

/**
 * Outcome of an app operation: its value, or the error that ended it.
 */
sealed class AppResult<out T> {
    data class Success<T>(val value: T) : AppResult<T>()
    data class Failure(val error: Throwable) : AppResult<Nothing>()

    companion object {
        fun <T> from(result: Result<T>): AppResult<T> =
            result.fold({ Success(it) }, { Failure(it) })
    }
}

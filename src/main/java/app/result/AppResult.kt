package app.result

/**
 * Outcome of an operation that never throws: a value, or the failure that was caught.
 */
sealed class AppResult<out T> {
    data class Success<T>(val value: T) : AppResult<T>()
    data class Failure(val error: Throwable) : AppResult<Nothing>()

    companion object {
        fun <T> from(result: Result<T>): AppResult<T> =
            result.fold(onSuccess = { Success(it) }, onFailure = { Failure(it) })
    }
}

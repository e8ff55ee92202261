package common.result

import java.util.concurrent.CancellationException

/**
 * runCatching also captures cancellation: a captured CancellationException is rethrown here, so a
 * cancelled wait is never taken for a payment failure. Any other result passes on unchanged.
 */
fun <T> Result<T>.unwrap(): Result<T> = onFailure { if (it is CancellationException) throw it }

/**
 * Hands a failure to PaymentErrorReporter (which skips cancellation) and passes the result on.
 */
fun <T> Result<T>.reportFailure(): Result<T> = onFailure { PaymentErrorReporter.report(it) }

package common

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.result.NavResult
import results.ResultReceiver

/**
 * Hands a value sent back by a child destination to onResult; a child closed without a value calls
 * onCancelled.
 */
@Composable
fun <R> ObserveResult(
    receiver: ResultReceiver<R>,
    onResult: (R) -> Unit,
    onCancelled: () -> Unit = {},
) {
    receiver.onNavResult { result ->
        when (result) {
            is NavResult.Value -> onResult(result.value)
            NavResult.Canceled -> onCancelled()
        }
    }
}

package app.navigation.result

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.OpenResultRecipient

/**
 * Runs [action] with the value a destination sent back; a cancelled result does nothing.
 */
@Composable
fun <R> OpenResultRecipient<R>.onNavResultValue(action: (R) -> Unit) {
    onNavResult { result ->
        if (result is NavResult.Value) action(result.value)
    }
}

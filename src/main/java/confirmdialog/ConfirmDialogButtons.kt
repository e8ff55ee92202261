/*
 * Holds composable providers for a confirm dialog's three button labels, with English fallback
 * labels kept in the companion.
 */
package confirmdialog

import androidx.compose.runtime.Composable

class ConfirmDialogButtons(
    val accept: @Composable () -> String,
    val abort: @Composable () -> String,
    val backToApp: @Composable () -> String,
) {
    companion object {
        private val DEFAULT = ConfirmDialogButtons(
            accept = { "Confirm" },
            abort = { "Abort" },
            backToApp = { "Back to app" },
        )
    }
}

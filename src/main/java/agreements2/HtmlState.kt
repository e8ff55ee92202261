/*
 * Four UI states for loaded HTML: loading, failed with an optional error, loaded content, or none.
 */
package agreements2

import app.error.LppError

sealed interface HtmlState {
    data object Loading : HtmlState
    data class Error(val lppError: LppError?) : HtmlState
    data class Success(val content: String) : HtmlState
    data object None : HtmlState
}

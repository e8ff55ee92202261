/*
 * Sort state whose one variant, SortError, ErrorObserver shows as a snackbar.
 */
package app.category2

import app.error.LppError

sealed class SortState {
    data class SortError(
        val error: LppError
    ) : SortState()
}

/*
 * Wraps a mapped error as a one-shot action for the category products screen.
 */
package app.category

import app.error.LppError

sealed class FiltersAction {

    data class FiltersActionError(val error: LppError) : FiltersAction()
}

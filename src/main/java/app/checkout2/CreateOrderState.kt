/*
 * Order creation states: idle, running, or failed with an optional LppError.
 */
package app.checkout2

import app.error.LppError

sealed interface CreateOrderState {

    data object None : CreateOrderState
    data object InProgress : CreateOrderState
    data class CreateOrderError(val error: LppError? = null) : CreateOrderState
}

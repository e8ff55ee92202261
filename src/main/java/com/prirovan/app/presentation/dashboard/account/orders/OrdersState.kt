/*
 * A sealed state type whose one subtype holds the LppError of a failed load.
 */
package com.prirovan.app.presentation.dashboard.account.orders

import app.error.LppError

sealed class OrdersState() {
    data class LoadError(val error: LppError): OrdersState()
}

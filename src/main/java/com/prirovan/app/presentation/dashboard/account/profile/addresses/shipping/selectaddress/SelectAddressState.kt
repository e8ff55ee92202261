/*
 * The screen states of the address picker: None before any load, Loading, LoadError carrying the
 * mapped error, and Loaded carrying the full or filtered item list.
 */
package com.prirovan.app.presentation.dashboard.account.profile.addresses.shipping.selectaddress

import app.error.LppError

sealed class SelectAddressState {
    data object None : SelectAddressState()
    data object Loading : SelectAddressState()
    data class LoadError(val error: LppError) : SelectAddressState()
    data class Loaded(
        val items: List<SelectAddressItem>,
    ) : SelectAddressState()
}

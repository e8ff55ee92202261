/*
 * The one-off error notice the view model emits alongside LoadError.
 */
package com.prirovan.app.presentation.dashboard.account.profile.addresses.shipping.selectaddress

import app.error.LppError

sealed class SelectAddressEvent {
    data class ErrorEvent(val error: LppError) : SelectAddressEvent()
}

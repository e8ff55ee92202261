/*
 * Server-change outcome whose only case carries the Throwable behind a failed change.
 */
package com.prirovan.app.presentation.dashboard.account.debug

sealed class ServerChangeState {
    data class ServerChangeError(val throwable: Throwable) : ServerChangeState()
}

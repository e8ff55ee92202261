/*
 * Suspending wrapper that runs onInvoke once, directly, and then returns.
 */
package com.prirovan.app.presentation.dashboard.start

internal suspend fun InvokeCallbackJob(onInvoke: () -> Unit) {
    onInvoke()
}

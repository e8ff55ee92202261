/*
 * Defers resolving an AppScopedWorker from Koin until invoked, so nothing is looked up at
 * construction time.
 */
package com.prirovan.app.presentation.main

import android.content.ComponentCallbacks
import app.appscope.AppScopedWorker
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class MainActivityAppScopedWorkerInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> AppScopedWorker {
    /**
     * Whether repeated calls return one shared worker or new ones depends on the Koin definition,
     * not on this class.
     */
    override fun invoke(): AppScopedWorker =
        callbacks.getKoinScope().get(AppScopedWorker::class, qualifier, parameters)
}

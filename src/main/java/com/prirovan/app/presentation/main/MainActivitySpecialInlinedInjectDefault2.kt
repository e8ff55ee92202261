/*
 * Looks up a DyTracker in Koin when invoked, using the scope reached through the given component
 * callbacks.
 */
package com.prirovan.app.presentation.main

import android.content.ComponentCallbacks
import app.fendavik.DyTracker
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class MainActivityDyTrackerInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> DyTracker {
    /**
     * Qualifier and parameters are fixed at construction and reused on every call; resolution
     * fails if no matching definition exists.
     */
    override fun invoke(): DyTracker =
        callbacks.getKoinScope().get(DyTracker::class, qualifier, parameters)
}

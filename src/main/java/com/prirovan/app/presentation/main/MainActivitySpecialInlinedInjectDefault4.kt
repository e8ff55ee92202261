/*
 * Resolves a DyCampaignTracker from the Koin scope of the given callbacks each time it is called,
 * using the stored qualifier and parameters.
 */
package com.prirovan.app.presentation.main

import android.content.ComponentCallbacks
import app.fendavik.DyCampaignTracker
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class MainActivityDyCampaignTrackerInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> DyCampaignTracker {
    /**
     * Keeps no cached instance, so each invocation performs a fresh lookup.
     */
    override fun invoke(): DyCampaignTracker =
        callbacks.getKoinScope().get(DyCampaignTracker::class, qualifier, parameters)
}

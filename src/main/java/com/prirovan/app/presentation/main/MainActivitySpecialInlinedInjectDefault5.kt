/*
 * Wraps a Koin lookup of FeatureFlags in a no-argument function, resolving against the scope of
 * the given component callbacks.
 */
package com.prirovan.app.presentation.main

import android.content.ComponentCallbacks
import app.payment.viewflow.FeatureFlags
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class MainActivityFeatureFlagsInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> FeatureFlags {
    /**
     * The lookup runs at call time, so the Koin definition must be registered before the first
     * call.
     */
    override fun invoke(): FeatureFlags =
        callbacks.getKoinScope().get(FeatureFlags::class, qualifier, parameters)
}

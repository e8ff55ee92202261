/*
 * Resolves an OrderPaymentManager from Koin on demand, as a no-argument function that can serve as
 * a lazy initializer.
 */
package com.prirovan.app.presentation.main

import android.content.ComponentCallbacks
import com.prirovan.app.domain.payment.OrderPaymentManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class LauncherActivityOrderPaymentManagerInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> OrderPaymentManager {
    /**
     * Each call resolves again through the callbacks' Koin scope, so whether the instance is
     * shared depends on how the type is declared there.
     */
    override fun invoke(): OrderPaymentManager =
        callbacks.getKoinScope().get(OrderPaymentManager::class, qualifier, parameters)
}

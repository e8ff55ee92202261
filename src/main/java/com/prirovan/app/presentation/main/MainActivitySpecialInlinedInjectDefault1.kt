/*
 * Supplies a GetAppLanguageUseCase from Koin each time it is invoked, so it fits wherever a
 * no-argument factory of that type, such as a lazy initializer, is expected.
 */
package com.prirovan.app.presentation.main

import android.content.ComponentCallbacks
import app.market.GetAppLanguageUseCase
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class MainActivityGetAppLanguageUseCaseInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> GetAppLanguageUseCase {
    /**
     * A null qualifier selects the unqualified definition, and the stored parameters are passed
     * through unchanged.
     */
    override fun invoke(): GetAppLanguageUseCase =
        callbacks.getKoinScope().get(GetAppLanguageUseCase::class, qualifier, parameters)
}

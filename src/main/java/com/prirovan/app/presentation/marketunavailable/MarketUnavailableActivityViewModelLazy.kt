/*
 * Resolves MarketUnavailableViewModel through Koin each time it is invoked, so it can serve as a
 * lazy initializer. It resolves against the activity's ViewModelStore, so later calls get the
 * stored instance rather than a new one.
 */
package com.prirovan.app.presentation.marketunavailable

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MarketUnavailableActivityViewModelLazy(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> MarketUnavailableViewModel {

    /**
     * Caller-supplied extras take priority; without them the activity's default creation extras
     * are used. The activity's Koin scope supplies dependencies, while qualifier and parameters
     * pass through unchanged.
     */
    @OptIn(KoinInternalApi::class)
    override operator fun invoke(): MarketUnavailableViewModel = resolveViewModel(
        vmClass = MarketUnavailableViewModel::class,
        viewModelStore = activity.viewModelStore,
        extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
        qualifier = qualifier,
        scope = activity.getKoinScope(),
        parameters = parameters
    )
}

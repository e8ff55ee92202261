/*
 * Builds a factory that resolves MaintenanceViewModel through Koin when invoked, storing it in the
 * given activity's view-model store so the store's existing instance is reused.
 */
package com.prirovan.app.presentation.maintenance

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal fun interface MaintenanceViewModelProvider : Function0<MaintenanceViewModel> {

    companion object {

        @OptIn(KoinInternalApi::class)
        operator fun invoke(
            activity: ComponentActivity,
            qualifier: Qualifier?,
            extrasProducer: Function0<CreationExtras>?,
            parameters: (() -> ParametersHolder)?
        ) = MaintenanceViewModelProvider {
            // No key is given; extras from extrasProducer take precedence over the activity's
            // default creation extras, and the activity's Koin scope supplies dependencies.
            resolveViewModel(
                MaintenanceViewModel::class,
                activity.viewModelStore,
                null,
                extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
                qualifier,
                activity.getKoinScope(),
                parameters
            )
        }
    }
}

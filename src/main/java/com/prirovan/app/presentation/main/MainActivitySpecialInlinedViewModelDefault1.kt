/*
 * Produces the activity's MainViewModel through Koin, tied to the activity's view model store, and
 * forwards the qualifier, creation extras and parameters to resolution.
 */
package com.prirovan.app.presentation.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import app.dashboard.MainViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
internal class MainActivityMainViewModelProducer(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : () -> MainViewModel {
    override fun invoke(): MainViewModel {
        // The activity's store survives configuration changes, so a recreated activity gets back
        // the existing view model.
        val viewModelStore = activity.viewModelStore
        // Falls back to the activity's default extras when no producer is given or it yields none.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        // Parameters and extras only matter when the store has no matching instance and Koin must
        // create one.
        return resolveViewModel(
            MainViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = activity.getKoinScope(),
            parameters = parameters
        )
    }
}

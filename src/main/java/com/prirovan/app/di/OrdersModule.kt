package com.prirovan.app.di

import app.returns.ReturnMethodFilter
import com.prirovan.app.presentation.dashboard.account.orders.returns.DeliveryMethodsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Orders and returns (P10). The return-method screen passes its two arguments as Koin parameters.
 */
val ordersModule = module {
    factory { ReturnMethodFilter() }

    viewModel { params -> DeliveryMethodsViewModel(bankAccountEnabled = params.get(), deliveryMethods = params.get()) }
}

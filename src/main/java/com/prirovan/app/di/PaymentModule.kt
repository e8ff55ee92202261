package com.prirovan.app.di

import app.payment.api.PaymentApi
import app.payment.blik4.WaitForPaymentViewModel
import app.payment.checkout.PaymentMethodSelectionViewModel
import app.payment.polling.PaymentWaiter
import app.payment.polling.PayuStatusPoller
import app.payment.selection.GetPaymentMethodAnalyticsUseCase
import app.payment.selection.GetPaymentMethodKeyUseCase
import app.payment.selection.GetPaymentMethodNavigationUseCase
import app.payment.selection.GetPaymentMethodsUseCase
import app.payment.selection.IsPaymentMethodInScopeUseCase
import app.payment.selection.LoadPaymentMethodsUseCase
import app.payment.selection.PaymentDomainProcessUseCase
import app.session.SessionProvider
import com.squareup.moshi.Moshi
import core.network.NetworkModule
import orderpayment.OrderPaymentApiRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import repository.OrderPaymentRepository
import time.SystemClock2

/**
 * Payments (P9): the payment REST API on the app's server setting, order payment data, polling
 * for the payment, the payment-method use cases and view models. The use cases take the payment
 * facade (app.payment.viewflow.FeatureFlags), declared here once its implementation is built.
 */
val paymentModule = module {
    single<PaymentApi> {
        NetworkModule.createRetrofitBuilder(NetworkModule.createOkHttpClientBuilder().build(), Moshi.Builder().build())
            .baseUrl(get<SessionProvider>().baseUrl())
            .build()
            .create(PaymentApi::class.java)
    }
    single<OrderPaymentRepository> { OrderPaymentApiRepository(get()) }
    single<PayuStatusPoller> { PaymentWaiter(SystemClock2(), get()) }

    factory { GetPaymentMethodAnalyticsUseCase(get()) }
    factory { LoadPaymentMethodsUseCase(get(), get()) }
    factory { GetPaymentMethodsUseCase(get(), get()) }
    factory { GetPaymentMethodKeyUseCase(get()) }
    factory { GetPaymentMethodNavigationUseCase(get(), get()) }
    factory { IsPaymentMethodInScopeUseCase(get()) }
    factory { PaymentDomainProcessUseCase(get()) }

    viewModel { PaymentMethodSelectionViewModel(get()) }
    viewModel { WaitForPaymentViewModel(get()) }
}

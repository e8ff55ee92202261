package com.prirovan.app.di

import app.di.CheckoutTrackingModule
import app.market.config.ConfigCache
import app.payment.api.PaymentApi
import app.payment.model.PayuMerchantConfig
import app.payment.order.OrderPaymentApi
import app.payment.usecase.CreateOrderPaymentHandler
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
import app.payment.viewflow.FeatureFlags
import app.payment.guard.BelneTraInStoreGuard
import app.payment.selection.IsBelneTraInStoreAvailableUseCase
import app.user2.UserRepository
import common.result.ExceptionHandler
import common.result.PaymentErrorReporter
import network.SignedInUserIdProvider
import orderpayment.OrderPaymentApiRepository
import callback.PaymentHandlerImpl
import callback.ResultCallback
import com.prirovan.app.R
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import payment.analytics.PaymentAnalytics
import payment.coordination.PaymentCoordinator
import payment.coordination.PaymentExecutor
import payment.result2.PaymentRequest
import payment.domain.PaymentDomainConfigProvider
import payment.result2.PaymentResultBroker
import payment.state.PaymentStateHolder
import payment.state.PaymentStateStore
import paymentview.ActivityResultAwaiter
import paymentview.ActivityResultHolder
import repository.OrderPaymentRepository
import retrofit2.Retrofit
import time.SystemClock2
import viewevent.PaymentEventHandler

/**
 * Payments: the payment REST API on the app's Retrofit ("lpp"), the payment bus
 * (coordinator and view-result broker), the payment run's state, view events, the activity's
 * payment view, the PayU merchant setting, creating the order payment, order payment data, polling
 * for the payment, the payment-method use cases and view models. The use cases take the payment
 * facade (app.payment.viewflow.FeatureFlags: PaymentRepository, built by CheckoutTrackingModule).
 */
val paymentModule = module {
    single<PaymentApi> { get<Retrofit>(named("lpp")).create(PaymentApi::class.java) }
    single<OrderPaymentRepository> { OrderPaymentApiRepository(get()) }
    single<PayuStatusPoller> { PaymentWaiter(SystemClock2(), get()) }
    single<PaymentRequest> { PaymentResultBroker() }
    single<PaymentExecutor> { PaymentCoordinator(get(), get()) }
    single<OrderPaymentApi> { CreateOrderPaymentHandler(get()) }
    single<PaymentDomainConfigProvider> {
        val configCache = get<ConfigCache>()
        val payuMerchantName = androidContext().getString(R.string.payu_merchant_name)
        PaymentDomainConfigProvider { PayuMerchantConfig(configCache.payUPosId, payuMerchantName, true) }
    }
    single<PaymentStateStore> { PaymentStateHolder() }
    single<PaymentEventHandler> { PaymentAnalytics() }
    single<ActivityResultAwaiter> { ActivityResultHolder() }
    single<ResultCallback> { PaymentHandlerImpl(get()) }
    single<FeatureFlags> {
        CheckoutTrackingModule().provideTrackingComponent(get(named("lpp")), get(), androidContext(), get())
    }

    factory { GetPaymentMethodAnalyticsUseCase(get()) }
    factory { LoadPaymentMethodsUseCase(get(), get()) }
    factory { GetPaymentMethodsUseCase(get(), get()) }
    factory { GetPaymentMethodKeyUseCase(get()) }
    factory { GetPaymentMethodNavigationUseCase(get(), get()) }
    factory { IsPaymentMethodInScopeUseCase(get()) }
    factory { PaymentDomainProcessUseCase(get()) }

    viewModel { PaymentMethodSelectionViewModel(get()) }
    viewModel { WaitForPaymentViewModel(get()) }

    // BelneTra in store (from the account tab): the screen's view model over the payment facade, for the
    // signed-in customer, offered while the market and the feature flag allow it.
    factory { IsBelneTraInStoreAvailableUseCase(get(), get()) }
    viewModel {
        val userRepository = get<UserRepository>()
        val isBelneTraInStoreAvailable = get<IsBelneTraInStoreAvailableUseCase>()
        app.payment4.PaymentViewModel(
            get(),
            SignedInUserIdProvider { checkNotNull(userRepository.userState.value).customerId },
            ExceptionHandler(PaymentErrorReporter::report),
            BelneTraInStoreGuard { isBelneTraInStoreAvailable.isAvailable() },
            get(),
        )
    }
}

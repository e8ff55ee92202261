package com.prirovan.app.di

import account.user.CustomerAttributeProvider
import app.returns.CancelReturnApi
import app.returns.ComplaintApi
import app.returns.OrderDetailsApi
import app.returns.OrderListApi
import app.returns.ReturnDeleteApi
import app.returns.ReturnDetailsApi
import app.returns.ReturnMethodFilter
import app.returns.ReturnRequestApi
import app.returns.ReturnsListApi
import app.ui.state.ComplaintApiClient
import app.ui.state.ComplaintApiService
import app.ui.state.OrderComplaintMethods
import app.ui.state.OrderComplaintRepository
import app.ui.state.OrderReturnDispatcher
import app.ui.state.OrderReturnMethods
import app.ui.state.ReturnApiService
import app.ui.state.ReturnDetailsMapper
import app.ui.state.ReturnRepository
import app.order.CancelOrderViewModel
import app.order.OrderViewModel
import app.refund.BankAccountFormViewModel
import app.refund.BankFormViewModel
import app.refund.CancelReturnViewModel
import app.refund.ShippingAddressViewModel
import checkout.CheckoutOrdersRemoteSource
import checkout.CheckoutOrdersRepository
import checkout.MarketCacheRepository
import org.koin.dsl.bind
import com.prirovan.app.domain.file.SaveFileUseCase
import com.prirovan.app.presentation.dashboard.account.orders.OrdersViewModel
import com.prirovan.app.presentation.dashboard.account.orders.edit.OrderEditViewModel
import com.prirovan.app.presentation.dashboard.account.orders.returns.DeliveryMethodsViewModel
import com.prirovan.app.presentation.dashboard.account.orders.returns.OrderReturnFormViewModel2
import com.prirovan.app.presentation.dashboard.account.orders.returns.OrderReturnViewModel
import com.prirovan.app.presentation.dashboard.account.orders.returns.ReturnDetailsViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Orders and returns. The return-method screen passes its two arguments as Koin parameters;
 * the cancel and return-details view models their order or return id.
 */
val ordersModule = module {
    factory { ReturnMethodFilter() }

    // The back-end wrappers: each concrete class binds the API type its callers ask for.
    factory { CheckoutOrdersRepository(get()) } bind OrderListApi::class
    factory { MarketCacheRepository(get(), get<app.market.config.ConfigCache>()) } bind OrderDetailsApi::class
    factory { ComplaintApiClient(get()) } bind ReturnsListApi::class
    factory { ReturnApiService(get()) } bind ReturnDetailsApi::class
    factory { ComplaintApiService(get()) } bind CancelReturnApi::class
    factory { CustomerAttributeProvider(get()) }
    factory { ReturnRepository(get(), get(), get()) } bind ReturnRequestApi::class
    factory { OrderComplaintRepository(get(), get(), get()) } bind ComplaintApi::class
    factory { OrderReturnMethods(get()) }
    factory { OrderComplaintMethods(get()) }
    factory { OrderReturnDispatcher(get(), get()) }
    factory { ReturnDetailsMapper() }
    factory { CheckoutOrdersRemoteSource(get()) } bind ReturnDeleteApi::class
    // Invoices: downloaded into the cache directory, then opened in a PDF viewer.
    factory { SaveFileUseCase(androidContext(), get()) }

    // Their error mapper (ApiErrorMapper / RemoteLogger) is declared in helpDeskModule.
    viewModel { OrdersViewModel(get(), get(), get()) }
    // The order screen passes its order id to loadOrder.
    viewModel { OrderViewModel(get(), get(), get(), get(), get(), get(), get()) }
    // The order or return id comes as the Koin parameter.
    viewModel { params -> CancelOrderViewModel(params.get(), get(), get()) }
    viewModel { params -> ReturnDetailsViewModel(params.get(), get(), get(), get()) }
    viewModel { params -> CancelReturnViewModel(params.get(), get(), get(), get()) }
    // The return form: the order's return data, the flow and the order id as Koin parameters.
    viewModel { params -> OrderReturnFormViewModel2(params.get(), params.get(), params.get(), get(), get(), get()) }
    // The return summary: the return bundle and the flow as Koin parameters.
    viewModel { params -> OrderReturnViewModel(params.get(), params.get(), get(), get(), get(), get()) }
    // The return's pickup address: the selected address id (null when none) as the Koin parameter.
    viewModel { params -> ShippingAddressViewModel(params.getOrNull(), get(), get()) }
    viewModel { params -> DeliveryMethodsViewModel(bankAccountEnabled = params.get(), deliveryMethods = params.get()) }
    // The refund bank-account form: its name and account seed (BankAccountFormBundle) as the Koin parameter.
    factory { BankFormViewModel() }
    viewModel { params -> BankAccountFormViewModel(params.get(), get(), get(), get()) }
    // Paying for an order or changing its payment method: the order id as the Koin parameter.
    viewModel { params -> OrderEditViewModel(params.get(), get(), get(), get(), get()) }
}

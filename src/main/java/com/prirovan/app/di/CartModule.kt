package com.prirovan.app.di

import app.cache3.CacheRepository
import app.cart.AddToCartUseCase
import app.cart.ClearCartByIdUseCase
import app.cart.ClearCartUseCase
import app.cart.FetchCartCountUseCase
import app.cart.GetCartUseCase
import app.cart.IsCartEmptyUseCase
import app.cart.MoveToWishlistUseCase
import app.cart.MoveWishlistProductToCartUseCase
import app.cart.ProductFetchUseCase
import app.cart.ProductLookupUseCase
import app.cart.RemoveCartProductUseCase
import app.cart.UpdateCartProductUseCase
import app.cart2.CartService
import app.checkout2.SaveCheckoutSavedDataUseCase
import app.promotion.PromotionService
import com.prirovan.app.domain.cart.ObserveCartSizeUseCase
import app.analytics.events.LowStockShownTracker
import app.analytics.events.LowStockTracker
import app.checkout2.CheckoutAddressManager
import app.checkout2.CheckoutAnalyticsTracker
import app.checkout2.CheckoutInitializer
import app.checkout2.CheckoutViewModel
import app.checkout2.GetCheckoutInitialDataUseCase
import app.checkout2.GetCheckoutSavedDataUseCase
import app.checkout2.GetCheckoutSavedPaymentMethodUseCase
import app.checkout2.GetCheckoutSavedPickupPointUseCase
import app.form2.FormConfigFetcher
import app.geo.distance.DistanceCalculator
import delivery.DeliveryDomain
import delivery.pickup.PickupPointFetcher
import app.scope.AppScope
import app.search2.ProductSearchUpperCase
import campaign.dy.DyCampaignLoader
import checkout.CheckoutRepository
import com.prirovan.app.domain.payment.OrderPaymentManager
import com.prirovan.app.presentation.checkout.PillIconUpdater
import com.prirovan.app.presentation.dashboard.cart.CartViewModel
import app.dispatch.AppDispatcherContext
import app.geocoding.GetLocationFromAddressUseCase
import maps.market.GoogleMapsMarketProvider
import app.mappoints.PickupMapViewModel
import app.map3.PickupPointMapViewModel
import delivery.pickup.NearestPickupPointFetcher
import app.network3.GeocodeApi
import app.resources2.ResourceIds
import com.prirovan.core.data.CorePickupPoint
import com.prirovan.core.data.CorePickupPointType
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The cart: one CartService keeps the cart state on the app's Retrofit; the use cases share it.
 */
val cartModule = module {
    single<CartService> { appModule.provideCartRepository(get(named("lpp"))) }

    factory { GetCartUseCase(get()) }
    factory { AddToCartUseCase(get()) }
    factory { UpdateCartProductUseCase(get()) }
    factory { RemoveCartProductUseCase(get()) }
    factory { ProductLookupUseCase(get()) }
    factory { ClearCartByIdUseCase(get()) }
    factory { ClearCartUseCase(get()) }
    factory { FetchCartCountUseCase(get()) }
    factory { IsCartEmptyUseCase(get()) }
    factory { ProductFetchUseCase(get()) }
    factory { ObserveCartSizeUseCase(get()) }
    // The wishlist use cases they take come with the wishlist part's module.
    factory { MoveToWishlistUseCase(get(), get(), get()) }
    factory { MoveWishlistProductToCartUseCase(get(), get()) }

    // Checkout choices remembered between checkouts (delivery method, payment method, pickup point).
    single { CacheRepository(get()) }
    factory { SaveCheckoutSavedDataUseCase(get()) }

    // The cart screen and its low-stock campaign and trackers.
    single { AppScope(get(), get()) }
    factory { LowStockTracker(get()) }
    factory { LowStockShownTracker(get()) }
    // The campaign (Dynamic Yield) service; only recommendations and low-stock answers are mapped.
    single<PromotionService> { appModule.providePromotionService(get(named("lpp"))) }
    factory { DyCampaignLoader(get()) }
    factory { ProductSearchUpperCase(get()) }
    viewModel {
        CartViewModel(
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get()
        )
    }

    // Checkout: one checkout state for the app, which the cart starts, the checkout screen
    // drives and signing out resets; its analytics keep the cart and order between callbacks.
    single { CheckoutViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
    single { CheckoutAnalyticsTracker(get()) }
    factory { CheckoutRepository(get(), get(), get(), get(), get(), get()) }
    factory { CheckoutAddressManager(get(), get()) }
    factory { OrderPaymentManager(get()) }
    factory { CheckoutInitializer(get(), get()) }
    factory { GetCheckoutInitialDataUseCase(get(), get(), get(), get(), get()) }
    factory { GetCheckoutSavedDataUseCase(get(), get(), get()) }
    factory { GetCheckoutSavedPaymentMethodUseCase(get(), get(), get()) }
    factory { GetCheckoutSavedPickupPointUseCase(get(), get(), get()) }
    factory { FormConfigFetcher(get()) }
    // Pickup points: the carriers' points and the brand's stores; postcodes are masked per market.
    single<DeliveryDomain> { appModule.providePickupPointRepository(get(named("lpp")), get()) }
    factory { PickupPointFetcher(get(), get(), DistanceCalculator()) }
    // Pickup points on a map or list: the device location (Play Services), the geocoder
    // (Google's Geocoding API form; the stub back end stands in for it here) and the map view models.
    single { AppDispatcherContext(androidContext(), get()) }
    single<GeocodeApi> { appModule2.provideGoogleApi2(get(named("lpp"))) }
    factory { GoogleMapsMarketProvider(androidContext(), get(), get()) }
    factory<GetLocationFromAddressUseCase> { get<GoogleMapsMarketProvider>() }
    viewModel { (type: CorePickupPointType, point: CorePickupPoint?) ->
        PickupMapViewModel(type, point, get(), get(), get(), get(), get())
    }
    // Stores on a map: the brand's stores, nearest first.
    factory { NearestPickupPointFetcher(get(), DistanceCalculator()) }
    viewModel { (type: CorePickupPointType) -> PickupPointMapViewModel(type, get(), get(), get(), get(), get()) }
    viewModel { PillIconUpdater(get(), get(), get(), get(), get(), get(), get()) }
    viewModel { app.checkout3.CheckoutViewModel(get(), get(), get()) }
    viewModel { app.checkout3.CheckoutSummaryViewModel(get()) }
    // Checkout addresses: the customer address form, which hands the saved address to checkout.
    viewModel { params ->
        app.presentation.shippingaddress.ShippingAddressViewModel(
            params.getOrNull<Long>(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()
        )
    }
    // The saved addresses to pick the checkout's shipping address from, the current one selected.
    viewModel { params -> app.presentation.shippingaddress.ShippingAddressesViewModel(params.getOrNull<Long>(), get()) }
    // The recipient's short address (name and phone) for deliveries that need no full address; the phone
    // field starts with the market's calling code.
    factory { app.address.edit.ShippingShortAddressViewModel(androidContext(), get<app.form2.StoreLanguageProvider>().getLanguageCode()) }
    viewModel { params ->
        app.address.edit.AddressEditViewModel(params.getOrNull<com.prirovan.app.data.CustomerShippingShortAddress>(), get())
    }
}

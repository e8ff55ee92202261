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
import app.mapping.toCoreCart
import com.prirovan.app.domain.cart.ObserveCartSizeUseCase
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The cart (P8): one CartService keeps the cart state on the app's Retrofit; the use cases share it.
 */
val cartModule = module {
    single<CartService> {
        CartService.create(
            retrofit = get(named("lpp")),
            toCoreCart = { it.toCoreCart() },
        )
    }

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
}

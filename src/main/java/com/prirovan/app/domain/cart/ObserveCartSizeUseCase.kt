/*
 * Turns each emission of the cart flow into the current item count, asking the service again each
 * time instead of reading the emitted value.
 */
package com.prirovan.app.domain.cart

import app.cart2.CartService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ObserveCartSizeUseCase(
    private val domain: CartService,
) {

    suspend operator fun invoke(): Flow<Int> {
        return domain.observeCart().map {
            domain.getCartItemCount()
        }
    }
}

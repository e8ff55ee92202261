/*
 * Exposes the customer's shipping addresses as a flow, emitting an empty list whenever the
 * repository reports no customer or no address list.
 */
package com.prirovan.app.domain.user

import com.prirovan.core.data.CoreCustomerShippingAddress
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.user2.UserRepository

class ObserveUserShippingAddressesUseCase(private val userDomain: UserRepository) {
    operator fun invoke(): Flow<List<CoreCustomerShippingAddress>> {
        return userDomain.userState.map { customer -> customer?.shippingAddresses ?: emptyList() }
    }
}

/*
 * Adds a shipping address and returns the entry the repository created for it, found by comparing
 * the customer's shipping addresses before and after the add.
 */
package app.user.address

import app.mapping.toShippingRequestDto
import app.user2.UserRepository
import com.prirovan.core.data.CoreCustomer
import com.prirovan.core.data.CoreCustomerShippingAddress

class ShippingAddressAdder (private val userDomain: UserRepository) {
    suspend fun addShippingAddress(address: CoreCustomerShippingAddress): CoreCustomerShippingAddress {
        // The snapshot must be taken before the add; with no current user this throws before any
        // request is sent.
        val oldCustomer = userDomain.userState.value ?: throw Exception()
        val shippingAddressRequestDto = address.toShippingRequestDto()
        val newCustomer = userDomain.addAddress(shippingAddressRequestDto)
        return findNewShippingAddress(oldCustomer, newCustomer)
    }

    /**
     * Returns the first new-list entry not equal to any old entry, and throws
     * NoSuchElementException if every entry is already present.
     */
    private fun findNewShippingAddress(
        oldCustomer: CoreCustomer,
        newCustomer: CoreCustomer
    ) = newCustomer.shippingAddresses
        .first { !oldCustomer.shippingAddresses.contains(it) }
}

/*
 * Creates a billing address by mapping it to a billing request DTO and passing that to
 * UserRepository.createAddress.
 */
package app.user.address

import app.mapping.toBillingRequestDto
import app.user2.UserRepository
import com.prirovan.core.data.CoreCustomerBillingAddress

class BillingAddressCreator (private val userDomain: UserRepository) {
    suspend fun createBillingAddress(address: CoreCustomerBillingAddress) =
        userDomain.createAddress(address.toBillingRequestDto())
}

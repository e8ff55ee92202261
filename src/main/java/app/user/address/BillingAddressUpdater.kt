/*
 * Updates a billing address by mapping it to a billing request DTO, pairing it with the address id
 * in an UpdateAddressRequestDto and passing that to UserRepository.replaceAddress.
 */
package app.user.address

import app.mapping.toBillingRequestDto
import app.user2.UserRepository
import com.weltetro.user.data.model.UpdateAddressRequestDto
import com.prirovan.core.data.CoreCustomerBillingAddress

class BillingAddressUpdater (private val userDomain: UserRepository) {
    suspend fun updateBillingAddress(
        id: Long,
        address: CoreCustomerBillingAddress
    ) = userDomain.replaceAddress(
        UpdateAddressRequestDto(
            id,
            address.toBillingRequestDto()
        )
    )
}

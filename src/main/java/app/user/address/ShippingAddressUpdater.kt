/*
 * Updates a shipping address by mapping it to a shipping request DTO, wrapping it with the address
 * id in an UpdateAddressRequestDto and sending it through UserRepository.updateAddress.
 */
package app.user.address

import app.mapping.toShippingRequestDto
import app.user2.UserRepository
import com.weltetro.user.data.model.UpdateAddressRequestDto
import com.prirovan.core.data.CoreCustomerShippingAddress

class ShippingAddressUpdater (private val userDomain: UserRepository) {
    suspend fun updateShippingAddress(
        id: Long,
        address: CoreCustomerShippingAddress
    ) = userDomain.updateAddress(
        UpdateAddressRequestDto(
            id,
            address.toShippingRequestDto()
        )
    )
}

/*
 * Deletes an address by its id through UserRepository, adding no logic.
 */
package app.user.address

import app.user2.UserRepository

class AddressDeleter (private val userDomain: UserRepository) {
    suspend fun deleteAddress(id: Long) = userDomain.deleteAddress(id)
}

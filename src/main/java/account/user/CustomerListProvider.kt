/*
 * Returns shipping addresses from the current user state, or null when the state holds no value.
 */
package account.user

import app.user2.UserRepository

class CustomerListProvider(
    private val userDomain: UserRepository
) {
    fun getItems() = userDomain.userState.value?.shippingAddresses
}

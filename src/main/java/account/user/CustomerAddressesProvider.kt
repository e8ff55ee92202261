/*
 * Returns billing addresses from the current user state, or null when the state holds no value.
 */
package account.user

import app.user2.UserRepository

class CustomerAddressesProvider(
    private val userDomain: UserRepository
) {
    fun getAddresses() = userDomain.userState.value?.billingAddresses
}

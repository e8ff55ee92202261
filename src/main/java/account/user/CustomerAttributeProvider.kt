/*
 * Returns the email from the current user state, or null when the state holds no value.
 */
package account.user

import app.user2.UserRepository

class CustomerAttributeProvider(
    private val userDomain: UserRepository
) {
    fun getAttribute() = userDomain.userState.value?.email
}

/*
 * Reads the newsletter subscription flag from the current user state; null when the state holds no
 * value.
 */
package account.user

import app.user2.UserRepository

class CustomerFlagProvider(
    private val userDomain: UserRepository
) {
    fun getCustomerFlag(): Boolean? = userDomain.userState.value?.subscribedNewsletter
}

/*
 * Counts any non-null current user state as a logged-in customer.
 */
package account.user

import app.user2.UserRepository

class CustomerLoggedInChecker(
    private val userDomain: UserRepository
) {
    fun isLoggedIn() = userDomain.userState.value != null
}

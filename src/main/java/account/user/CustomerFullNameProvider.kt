/*
 * Joins the current customer's first and last names with one space, or returns null when the user
 * state holds no value.
 */
package account.user

import app.user2.UserRepository

class CustomerFullNameProvider(
    private val userDomain: UserRepository
) {

    fun getFullName(): String? {
        val customer = userDomain.userState.value
        return customer?.run {
            "$firstName $lastName"
        }
    }
}

/*
 * Exposes the repository's current user state as a nullable CoreCustomer, unchanged.
 */
package account.user

import app.user2.UserRepository
import com.prirovan.core.data.CoreCustomer

class CustomerProvider(
    private val userDomain: UserRepository
) {
    fun getCustomer(): CoreCustomer? = userDomain.userState.value
}

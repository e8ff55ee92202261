/*
 * Fetches the customer through fetchAgreements and passes it to CustomerTracker before returning
 * it.
 */
package account.user

import com.prirovan.core.data.CoreCustomer
import app.user2.UserRepository
import customer.tracking.CustomerTracker

class QuamerioUserRefresher(
    private val userDomain: UserRepository,
    private val quamerioUserUseCase: CustomerTracker
) {
    suspend fun refreshUser(): CoreCustomer {
        val user = userDomain.fetchAgreements()
        // If tracking throws, the fetched customer is not returned.
        quamerioUserUseCase.trackCustomer(user)
        return user
    }
}

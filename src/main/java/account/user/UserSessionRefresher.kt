/*
 * Refreshes the user in the repository, then returns the customer fetched and tracked by
 * QuamerioUserRefresher. If the first step throws, the second does not run.
 */
package account.user

import com.prirovan.core.data.CoreCustomer
import app.user2.UserRepository

class UserSessionRefresher(
    private val userDomain: UserRepository,
    private val refreshUserUseCase: QuamerioUserRefresher
) {
    suspend fun refreshUserSession(): CoreCustomer {
        userDomain.refreshUser()
        return refreshUserUseCase.refreshUser()
    }
}

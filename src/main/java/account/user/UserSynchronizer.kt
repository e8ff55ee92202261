/*
 * Sends whatever customer the user repository currently holds to the tracker, without loading
 * fresh data.
 */
package account.user

import app.user2.UserRepository
import customer.tracking.CustomerTracker

class UserSynchronizer(
	private val userDomain: UserRepository,
	private val quamerioUserUseCase: CustomerTracker
) {

	fun syncCurrentCustomer() {
		quamerioUserUseCase.trackCustomer(customer = userDomain.userState.value)
	}
}

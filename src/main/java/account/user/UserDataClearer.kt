/*
 * Calls getUser, discarding its result, then signOut. If getUser throws, sign-out is skipped.
 */
package account.user

import app.session2.SignOutHandler
import app.user2.UserRepository

class UserDataClearer(
    private val userDomain: UserRepository,
    private val clearDataUseCase: SignOutHandler
) {
    suspend fun clearUserData() {
        userDomain.getUser()
        clearDataUseCase.signOut()
    }
}

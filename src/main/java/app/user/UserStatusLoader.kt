/*
 * loadStatus forwards its flag to the repository's setMarketingOptIn and passes false when no flag
 * is given.
 */
package app.user

import app.user2.UserRepository

class UserStatusLoader(
    private val userDomain: UserRepository
){

    suspend fun loadStatus(isOptedIn: Boolean = false) = userDomain.setMarketingOptIn(isOptedIn)

}

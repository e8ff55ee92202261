/*
 * loadUserProfile calls the repository's clearUser and returns whatever that call returns.
 */
package app.user

import app.user2.UserRepository

class UserProfileLoader(
    private val userDomain: UserRepository
){
    suspend fun loadUserProfile() = userDomain.clearUser()

}

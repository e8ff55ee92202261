/*
 * Offers two entry points to the repository's page fetch. fetchByCursor passes only a cursor and
 * fetchById passes only an id, with the other set to null.
 */
package app.user

import app.user2.UserRepository

class UserPager(
    private val userDomain: UserRepository
){
    private suspend fun fetchPage(specificId: Int?, cursor: Int?) = userDomain.fetchPage(specificId, cursor)

    suspend fun fetchByCursor(cursor: Int) = fetchPage(null, cursor)

    suspend fun fetchById(specificId: Int) = fetchPage(specificId, null)

}

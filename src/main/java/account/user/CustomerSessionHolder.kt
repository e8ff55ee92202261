/*
 * Keeps a UserRepository reference and declares no members of its own.
 */
package account.user

import app.user2.UserRepository

class CustomerSessionHolder (
    private val userDomain: UserRepository
)

package tokens

import method.AuthToken2

/**
 * A method left out when another method of the same list stands in for it.
 */
interface ConditionalAuthToken : AuthToken2 {
    fun isSuperseded(tokens: List<AuthToken2>): Boolean
}

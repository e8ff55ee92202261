/*
 * Decides whether an action may run: one condition always says yes, and the other says yes only
 * when the auth state it was given is the signed-in variant.
 */
package app.tracking

import auth.state.AuthState2

sealed interface ActionCondition {

    fun isApplicable(): Boolean

    /**
     * Always applicable.
     */
    object AlwaysApplicable : ActionCondition {
        override fun isApplicable(): Boolean = true
    }

    /**
     * Applicable only when [actionOwner] is signed in.
     */
    class SignedInOwnerCondition(private val actionOwner: AuthState2) : ActionCondition {
        override fun isApplicable(): Boolean {
            // The state was captured at construction, so this answer stays the same until a new
            // condition is built.
            return actionOwner is AuthState2.SignedIn
        }

    }

}

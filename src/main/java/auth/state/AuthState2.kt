package auth.state

/**
 * The Kotlin form of AuthState2.java: either the single SignedOut instance or a SignedIn carrying a
 * user id. Equality of SignedIn depends only on userId.
 */
sealed interface AuthState2 {
    object SignedOut : AuthState2

    data class SignedIn(val userId: Long) : AuthState2
}

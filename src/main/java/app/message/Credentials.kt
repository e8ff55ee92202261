package app.message

/**
 * The chat user's credentials for one chat instance: the user id and password the server gave at
 * sign-up, and the token of the last sign-in (null until then).
 */
data class Credentials(
    val userId: String,
    val password: String,
    val token: String? = null,
)

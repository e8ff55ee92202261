package app.graphql.type

/**
 * How the chat user signs in (GraphQL enum AuthType).
 */
enum class AuthType(
    val rawValue: String,
) {
    ANONYMOUS("ANONYMOUS"),
    TOKEN("TOKEN"),
    PASSWORD("PASSWORD"),
    /** Auto-generated constant for raw values this client does not know. */
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): AuthType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}

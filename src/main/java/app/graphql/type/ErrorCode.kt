package app.graphql.type

/**
 * Error codes of the chat's sign-in and metadata payloads (GraphQL enum).
 */
enum class ErrorCode(
    val rawValue: String,
) {
    /** Auto-generated constant for raw values this client does not know. */
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): ErrorCode = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}

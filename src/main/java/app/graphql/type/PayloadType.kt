package app.graphql.type

/**
 * Error values of the chat's status payloads (GraphQL enum).
 */
enum class PayloadType(
    val rawValue: String,
) {
    /** Auto-generated constant for raw values this client does not know. */
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): PayloadType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}

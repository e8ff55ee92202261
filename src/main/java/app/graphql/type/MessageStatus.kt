package app.graphql.type

/**
 * Delivery state of a chat message (GraphQL enum).
 */
enum class MessageStatus(
    val rawValue: String,
) {
    SENT("SENT"),
    DELIVERED("DELIVERED"),
    READ("READ"),
    FAILED("FAILED"),
    /** Auto-generated constant for raw values this client does not know. */
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): MessageStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}

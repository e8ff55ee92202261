package app.graphql.type

/**
 * State of the chat widget (GraphQL enum).
 */
enum class WidgetStatus(
    val rawValue: String,
) {
    ACTIVE("ACTIVE"),
    OUT_OF_ORDER("OUT_OF_ORDER"),
    /** Auto-generated constant for raw values this client does not know. */
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): WidgetStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}

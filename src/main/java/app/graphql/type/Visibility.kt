package app.graphql.type

/**
 * Visibility of an announcement (GraphQL enum).
 */
enum class Visibility(
    val rawValue: String,
) {
    PERSISTENT("PERSISTENT"),
    TEMPORARY("TEMPORARY"),
    /** Auto-generated constant for raw values this client does not know. */
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): Visibility = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}

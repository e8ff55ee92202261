package app.graphql.type

/**
 * Aspect ratio of carousel images (GraphQL enum Ratio).
 */
enum class AspectRatio(
    val rawValue: String,
) {
    HORIZONTAL("HORIZONTAL"),
    SQUARE("SQUARE"),
    VERTICAL("VERTICAL"),
    /** Auto-generated constant for raw values this client does not know. */
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): AspectRatio = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}

package app.graphql.type

/**
 * Type of a chat file (GraphQL enum FileType).
 */
enum class FileType2(
    val rawValue: String,
) {
    JPEG("JPEG"),
    PNG("PNG"),
    GIF("GIF"),
    MP4("MP4"),
    PDF("PDF"),
    AAC("AAC"),
    MP3("MP3"),
    /** Auto-generated constant for raw values this client does not know. */
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): FileType2 = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}

/*
 * Chat file types, each holding its MIME string; APPLICATION_UNKNOWN carries
 * application/octet-stream.
 */
package app.message

enum class MimeType(val value: String) {
    APPLICATION_PDF("application/pdf"),
    IMAGE_JPEG("image/jpeg"),
    IMAGE_PNG("image/png"),
    IMAGE_GIF("image/gif"),
    VIDEO_MP4("video/mp4"),
    AUDIO_AAC("audio/aac"),
    AUDIO_MPEG("audio/mpeg"),
    APPLICATION_UNKNOWN("application/octet-stream");

    companion object
}

package app.files

import app.message.MimeType

/** The file name extension of a chat file's MIME type. */
class FileFormat(mimeType: MimeType) {
    val extension: String = when (mimeType) {
        MimeType.APPLICATION_PDF -> "pdf"
        MimeType.IMAGE_JPEG -> "jpg"
        MimeType.IMAGE_PNG -> "png"
        MimeType.IMAGE_GIF -> "gif"
        MimeType.VIDEO_MP4 -> "mp4"
        MimeType.AUDIO_AAC -> "aac"
        MimeType.AUDIO_MPEG -> "mp3"
        MimeType.APPLICATION_UNKNOWN -> "bin"
    }
}

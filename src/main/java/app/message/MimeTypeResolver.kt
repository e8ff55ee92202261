package app.message

/**
 * Resolves the mime type from the extension of the given file name.
 */
fun MimeType.Companion.fromFileName(fileName: String): MimeType {
  // Only the text after the last dot counts, and the match is case-sensitive. "a.tar.gz" gives
  // "gz", and "photo.JPG" resolves to unknown.
  return when (fileName.split(".").lastOrNull()) {
    "pdf" -> MimeType.APPLICATION_PDF
    "jpg", "jpeg", "jfif", "pjpeg", "pjp" -> MimeType.IMAGE_JPEG
    "png" -> MimeType.IMAGE_PNG
    "gif" -> MimeType.IMAGE_GIF
    "mp4" -> MimeType.VIDEO_MP4
    "aac" -> MimeType.AUDIO_AAC
    "mp3" -> MimeType.AUDIO_MPEG
    else -> MimeType.APPLICATION_UNKNOWN
  }
}

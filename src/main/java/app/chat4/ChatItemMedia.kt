/*
 * Image or video chat media, each carrying only its URL.
 */
package app.chat4

sealed class ChatItemMedia(url: String) {
    abstract val url: String

    data class Image(override val url: String) : ChatItemMedia(url)
    data class Video(override val url: String) : ChatItemMedia(url)
}

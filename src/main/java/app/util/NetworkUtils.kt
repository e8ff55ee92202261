package app.util

/**
 * URLs of the chat server from the configured API URL: GraphQL over HTTP(S) at the URL itself, the
 * subscriptions' WebSocket at the same URL with the ws/wss scheme.
 */
class NetworkUtils {

    fun resolveUrl(apiUrl: String): String = apiUrl

    fun resolveWebSocketUrl(apiUrl: String): String = apiUrl.replaceFirst(Regex("^http", RegexOption.IGNORE_CASE), "ws")
}

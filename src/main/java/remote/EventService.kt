/*
 * Posts a PushEvent as JSON to an events endpoint through a RetryingHttpClient. The token and base
 * URL are read from PushConfig on every call, and the base falls back to BASE_URL when eventsUrl
 * is unset.
 */
package remote

import app.push3.PushConfig
import engagement.PushEvent
import net.http.HttpMethod
import net.http.Request2
import net.http.RetryingHttpClient
import java.net.URL

class EventService(private val client: RetryingHttpClient) : EventSender {
    companion object {
        private const val BASE_URL = "https://api.quamerio.pl/v1/"
    }

    override suspend fun sendEvent(event: PushEvent): Result<Unit> {
        // The token is read from PushConfig on each send, so a changed config takes effect on the
        // next event.
        val headers = mapOf("Authorization" to (PushConfig.INSTANCE.quamerioEventsToken ?: ""))
        // "event" is appended with no separator, so a configured eventsUrl must end with '/', for
        // example "x/" gives "x/event". The URL constructor throws if the result is malformed.
        val url = URL("${PushConfig.INSTANCE.eventsUrl ?: BASE_URL}event")
        // The event is sent through executeOnce, unlike the sendWithRetry used for PushService's
        // writes.
        return client.executeOnce(
            Request2(
                url = url,
                method = HttpMethod.POST,
                body = event.toJson().toString(),
                contentType = "application/json",
                headers = headers
            )
        )
    }
}

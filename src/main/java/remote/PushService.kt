/*
 * Wraps the device and push endpoints: reporting delivery, updating user data, registering a
 * device and fetching the last push. Each method builds its URL from PushConfig.pushUrl plus a
 * relative path and sends it with defaultHeaders through the shared RetryingHttpClient. Writes use
 * sendWithRetry, and the single read uses executeOnce.
 */
package remote

import app.push3.PushConfig
import engagement.Device
import engagement.DeliveryStatus
import engagement.UserProfilePayload
import net.http.HttpMethod
import net.http.HttpResponse
import net.http.Request2
import net.http.RetryingHttpClient
import java.net.URL

class PushService(private val client: RetryingHttpClient) : PushApi {
    companion object {
        /**
         * The header map is rebuilt on each call, so the app token and secret come from PushConfig
         * as it is at request time.
         */
        private fun defaultHeaders(): Map<String, String> = mapOf(
            "Authorization" to "YOUR_AUTHORIZATION_KEY",
            "X-Quamerio-App-Token" to (PushConfig.INSTANCE.quamerioToken ?: ""),
            "X-Quamerio-App-Secret" to (PushConfig.INSTANCE.quamerioSecret ?: "")
        )

        /**
         * The path helpers return relative paths with no leading slash, so pushUrl must end with
         * '/'. For example, id "abc" yields pushUrl + "devices/abc/last_push".
         */
        private fun lastPushPath(id: String): String {
            return "devices/$id/last_push"
        }

        private fun reportsPath(id: String): String {
            return "pushes/$id/reports"
        }

        private fun userDataPath(id: String): String {
            return "devices/$id/user_data"
        }
    }

    override suspend fun reportPush(status: DeliveryStatus): Result<Unit> {
        // The report goes to the path keyed by status.id, with the delivery status serialized as
        // the JSON body.
        val url = URL("${PushConfig.INSTANCE.pushUrl}${reportsPath(status.id)}")
        return client.sendWithRetry(
            Request2(url, HttpMethod.POST, status.toJson(), "application/json", headers = defaultHeaders())
        )
    }

    /**
     * PATCH is used here, unlike the POSTs, so only the fields in the payload's JSON are sent for
     * this device's user data.
     */
    override suspend fun updateDeviceData(deviceId: String, payload: UserProfilePayload): Result<Unit> {
        val url = URL("${PushConfig.INSTANCE.pushUrl}${userDataPath(deviceId)}")
        return client.sendWithRetry(
            Request2(url, HttpMethod.PATCH, payload.toJson(), "application/json", headers = defaultHeaders())
        )
    }

    /**
     * Registration posts the device JSON to the collection path, which keeps its trailing slash.
     */
    override suspend fun registerDevice(device: Device): Result<Unit> {
        val url = URL("${PushConfig.INSTANCE.pushUrl}devices/")
        return client.sendWithRetry(
            Request2(url, HttpMethod.POST, device.toJson(), "application/json", headers = defaultHeaders())
        )
    }

    /**
     * The raw HttpResponse is returned for the caller to parse. The GET has a null body yet still
     * declares a JSON content type.
     */
    override suspend fun getLastPush(deviceId: String): Result<HttpResponse> {
        val url = URL("${PushConfig.INSTANCE.pushUrl}${lastPushPath(deviceId)}")
        return client.executeOnce(
            Request2(url = url, method = HttpMethod.GET, body = null, contentType = "application/json", headers = defaultHeaders())
        )
    }
}

package remote

import engagement.DeliveryStatus
import engagement.Device
import engagement.UserProfilePayload
import net.http.HttpResponse

/**
 * The push provider's device and report endpoints (implemented by PushService).
 */
interface PushApi {
    suspend fun reportPush(status: DeliveryStatus): Result<Unit>

    suspend fun updateDeviceData(deviceId: String, payload: UserProfilePayload): Result<Unit>

    suspend fun registerDevice(device: Device): Result<Unit>

    /**
     * Any answer is a success; the caller reads its status (404: no in-app push).
     */
    suspend fun getLastPush(deviceId: String): Result<HttpResponse>
}

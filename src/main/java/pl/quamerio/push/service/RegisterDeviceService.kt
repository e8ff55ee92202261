package pl.quamerio.push.service

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import app.AppComponents
import app.push.FcmTokenStore
import app.push3.FcmTokenFetcher
import app.push3.PushConfig
import app.quamerio.SdkLogger
import config.SdkConfig
import engagement.Device
import engagement.UserProfilePayload
import kotlinx.coroutines.runBlocking

/**
 * Registers this device (its FCM token) with the push provider, then sends the user profile. The
 * token is stored once the registration went through, so a changed token is registered again with
 * the old one.
 */
class RegisterDeviceService : JobIntentService() {

    companion object {
        fun register(context: Context) {
            enqueueWork(context, RegisterDeviceService::class.java, 3001, Intent(context, RegisterDeviceService::class.java))
        }
    }

    override fun onHandleWork(intent: Intent) {
        runBlocking {
            val token = FcmTokenFetcher.fetchToken() ?: return@runBlocking
            val api = AppComponents.getComponent().socket
            val stored = FcmTokenStore.getFcmToken()
            if (FcmTokenStore.isTokenChanged(token)) {
                val device = Device(
                    registrationId = token,
                    oldRegistrationId = stored?.takeIf { it.isNotEmpty() },
                    appId = PushConfig.INSTANCE.quamerioAppId,
                    userId = SdkConfig.getInstance().clientId
                )
                if (api.registerDevice(device).isFailure) {
                    SdkLogger.logError("Device registration failed")
                    return@runBlocking
                }
                FcmTokenStore.saveFcmToken(token)
            }
            api.updateDeviceData(token, UserProfilePayload())
        }
    }
}

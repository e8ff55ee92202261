package app.push3

import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Asks Firebase for the current FCM token of the device.
 */
object FcmTokenFetcher {

    /**
     * Null when Firebase cannot give a token (not initialised, no Play services, no network).
     */
    suspend fun fetchToken(): String? = runCatching {
        suspendCancellableCoroutine<String?> { continuation ->
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                continuation.resume(if (task.isSuccessful) task.result else null)
            }
        }
    }.getOrNull()
}

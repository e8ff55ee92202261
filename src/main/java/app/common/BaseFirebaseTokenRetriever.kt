package app.common

import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Fetches the device's FCM token from [firebaseMessaging]. A failed fetch throws; an empty answer
 * gives null, or throws when [requireToken] is set.
 */
open class BaseFirebaseTokenRetriever(
    private val firebaseMessaging: FirebaseMessaging,
    private val requireToken: Boolean,
) {
    suspend fun retrieve(): String? = suspendCancellableCoroutine { continuation ->
        firebaseMessaging.token.addOnCompleteListener { task ->
            val token = if (task.isSuccessful) task.result?.takeIf { it.isNotEmpty() } else null
            when {
                !task.isSuccessful -> continuation.resumeWithException(
                    task.exception ?: IllegalStateException("No FCM token")
                )
                token == null && requireToken -> continuation.resumeWithException(IllegalStateException("No FCM token"))
                else -> continuation.resume(token)
            }
        }
    }
}

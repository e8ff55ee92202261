/*
 * Produces a device identifier string. It prefers an MD5 hex digest of the Android ID and falls
 * back to a random UUID. The object holds no state, so nothing is cached between calls.
 */
package deviceid

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.UUID

object DeviceIdProvider {

    // MD5 hex of the Android ID, or a random UUID when the ID or the hash is unavailable.
    fun getDeviceId(appContext: Context): String {
        // A fallback UUID is not stored, so each call without a usable Android ID returns a
        // different value.
        val id = getAndroidId(appContext)
        return if (id != null) {
            md5Hex(id) ?: generateUuid()
        } else {
            generateUuid()
        }
    }

    @SuppressLint("HardwareIds")
    private fun getAndroidId(context: Context): String? {
        val androidId: String? = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        // An empty Android ID is treated the same as a missing one.
        return androidId?.takeIf { it.isNotEmpty() }
    }

    private fun md5Hex(input: String): String? {
        return try {
            val digest = MessageDigest.getInstance("MD5").digest(input.toByteArray())
            // Each of the 16 digest bytes becomes two lowercase hex digits, giving a 32-character
            // string.
            digest.joinToString("") { "%02x".format(it) }
        } catch (_: NoSuchAlgorithmException) {
            null
        }
    }

    private fun generateUuid(): String {
        return UUID.randomUUID().toString()
    }
}

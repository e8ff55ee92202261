/*
 * Reads the Play install referrer once through a callback-based client and turns it into a
 * suspending call by completing a deferred from the listener. The raw referrer string can then be
 * split into a key-value map with toReferrerMap.
 */
package app.core

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import kotlinx.coroutines.CompletableDeferred

object InstallReferrerReader {
    /**
     * Splits on '&' then '='; items without exactly one '=' are dropped, values are not
     * URL-decoded, and a repeated key keeps its last value. For example "a=1&b&c=2=3" yields only
     * a=1.
     */
    private fun parseReferrer(referrer: String): Map<String, String> {
        val map = HashMap<String, String>()
        val pairs = referrer.split('&')
        for (pair in pairs) {
            val keyValue = pair.split('=')
            if (keyValue.size == 2) map[keyValue[0]] = keyValue[1]
        }
        return map
    }

    /**
     * Suspends until the setup callback or a disconnect completes the deferred, and yields null on
     * any failed response.
     */
    suspend fun fetchInstallReferrer(context: Context): ReferrerDetails? {
        val deferred = CompletableDeferred<ReferrerDetails?>()
        val referrerClient =
            InstallReferrerClient.newBuilder(context.applicationContext).build()

        referrerClient.startConnection(
            object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                        val result =
                            runCatching { referrerClient.installReferrer }.getOrNull()
                        deferred.complete(result)
                    } else deferred.complete(null)

                    // The connection is closed after the single read, so each call opens a new
                    // client.
                    referrerClient.endConnection()
                }

                override fun onInstallReferrerServiceDisconnected() {
                    // A disconnect after the setup result is ignored, so it cannot overwrite a
                    // referrer already delivered.
                    if (!deferred.isCompleted) deferred.complete(null)
                }
            },
        )

        return deferred.await()
    }


    /**
     * Returns null for a null or blank referrer instead of an empty map.
     */
    fun ReferrerDetails.toReferrerMap() = installReferrer
        ?.takeIf(String::isNotBlank)
        ?.let(InstallReferrerReader::parseReferrer)
}

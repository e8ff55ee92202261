/*
 * Resolves a payment configuration for an authorization. A fresh entry in ConfigurationCache is
 * used when one exists; otherwise the configuration is fetched through HttpClient, parsed and
 * cached before it is reported. The result goes to the caller's ConfigurationCallback as either a
 * configuration or an error. Cache reads and writes both build their key from the versioned URL
 * and the bearer, so they find the same entry.
 */
package payment.config

import android.content.Context
import android.net.Uri
import android.util.Base64
import com.braintreepayments.api.BraintreeException
import com.braintreepayments.api.Configuration
import com.braintreepayments.api.ConfigurationException
import com.braintreepayments.api.HttpClient
import org.json.JSONException

internal class ConfigurationLoader(
    private val httpClient: HttpClient,
    private val configurationCache: ConfigurationCache,
) {
    constructor(context: Context, httpClient: HttpClient) : this(
        httpClient,
        ConfigurationCache.getInstance(context),
    )

    fun fetchConfiguration(authorization: Authorization, callback: ConfigurationCallback) {
        // An ErrorAuthorization never reaches the cache or the network, and its message is
        // reported as a BraintreeException.
        if (authorization is ErrorAuthorization) {
            callback.onResult(null, BraintreeException(authorization.errorMessage))
            return
        }

        // The configVersion parameter becomes part of the URL, and therefore part of the cache
        // key.
        val url = Uri.parse(authorization.configUrl)
            .buildUpon()
            .appendQueryParameter("configVersion", "3")
            .build()
            .toString()

        val cached = loadCachedConfiguration(authorization, url)

        if (cached != null) {
            callback.onResult(cached, null)
        } else {
            // requests the configuration from the configuration URL
            httpClient.a(
                url,
                null,
                authorization,
                1,
                object : HttpResponseCallback {
                    override fun onResult(responseBody: String?, httpError: Exception?) {
                        if (responseBody != null) {
                            try {
                                val configuration = Configuration.a(responseBody)

                                // The configuration is cached before the callback runs, so a
                                // repeat call within five minutes is answered from the cache.
                                cacheConfiguration(configuration, authorization, url)
                                callback.onResult(configuration, null)
                            } catch (jsonException: JSONException) {
                                callback.onResult(null, jsonException)
                            }
                        } else if (httpError != null) {
                            // A transport failure is wrapped in a ConfigurationException whose
                            // message carries the underlying error's message.
                            callback.onResult(
                                null,
                                ConfigurationException(
                                    "Request for configuration has failed: ${httpError.message}",
                                    httpError,
                                ),
                            )
                        }
                    }
                },
            )
        }
    }

    private fun loadCachedConfiguration(authorization: Authorization, url: String): Configuration? {
        val cacheKey = encodeCacheKey(authorization, url)

        val configuration = configurationCache.getCachedValue(cacheKey)

        // Any JSONException raised while parsing the cached text becomes null, which sends
        // fetchConfiguration to the network instead.
        return try {
            Configuration.a(configuration)
        } catch (e: JSONException) {
            null
        }
    }

    private fun cacheConfiguration(
        configuration: Configuration,
        authorization: Authorization,
        url: String,
    ) {
        val cacheKey = encodeCacheKey(authorization, url)
        configurationCache.saveConfiguration(configuration, cacheKey)
    }

    companion object {

        /**
         * Joining the URL and the bearer gives each pair of URL and credential its own preference
         * key, and Base64 turns that key into ASCII text.
         */
        private fun encodeCacheKey(authorization: Authorization, url: String): String {
            return Base64.encodeToString((url + authorization.bearer).toByteArray(), 0)
        }
    }
}

/*
 * Stamps each outgoing request with client identification headers and, when a token exists, a
 * bearer Authorization header, then passes it down the chain. Most values are fixed at
 * construction. The store id and token are read through lambdas on every request, so changes take
 * effect on the next call. header() replaces any same-named value the caller set. The
 * Authorization value written here is what AuthAuthenticator later compares against the current
 * token.
 */
package auth

import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import okhttp3.Interceptor
import okhttp3.Response

internal class HeaderInterceptor(
    private val storeId: Int,
    private val versionName: String,
    private val buildVersion: Int,
    private val apiVersion: String,
    private val systemVersion: String,
    private val deviceUUID: String,
    private val deviceModel: String,
    private val authToken: () -> String?,
    private val tokenStoreId: () -> Int?
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {

        val builder = chain.request().newBuilder().apply {
            header(API_VERSION, apiVersion)
            header(LPP_MOBILE_OPERATION_SYSTEM, "android")
            header(LPP_MOBILE_OPERATION_SYSTEM_VERSION, systemVersion)
            header(LPP_MOBILE_APPLICATION_VERSION, versionName)
            header(LPP_MOBILE_BUILD_VERSION, buildVersion.toString())
            header(LPP_DEVICE_ID, deviceUUID)
            header(LPP_DEVICE_MODEL, deviceModel)
            // The token's store id wins over the constructor value; with tokenStoreId returning
            // null and storeId 7, the header is "7".
            header("x-lpp-store", (tokenStoreId() ?: storeId).toString())

            // When no token is available, no Authorization header is set here, and any header
            // already on the original request is kept by newBuilder.
            authToken()?.let { token ->
                header("Authorization", String.format("Bearer %s", token))
            }
        }

        // Built through the instrumentation wrapper instead of builder.build(), so the request is
        // tracked before it is sent.
        return chain.proceed(OkHttp3Instrumentation.build(builder))
    }

    companion object {
        private const val API_VERSION = "X-Accept-Version"
        private const val LPP_MOBILE_OPERATION_SYSTEM = "X-LppMobileOperatingSystem"
        private const val LPP_MOBILE_OPERATION_SYSTEM_VERSION = "X-LppMobileOperatingSystemVersion"
        private const val LPP_MOBILE_APPLICATION_VERSION = "X-LppMobileApplicationVersion"
        private const val LPP_MOBILE_BUILD_VERSION = "X-LppMobileBuildVersion"
        private const val LPP_DEVICE_ID = "x-lpp-device-id"
        private const val LPP_DEVICE_MODEL = "x-lpp-device-model"
    }
}

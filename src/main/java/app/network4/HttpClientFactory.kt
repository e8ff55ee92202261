/*
 * Returns a Chucker interceptor that records HTTP traffic, keeping entries one hour with a
 * notification, capturing bodies up to 250000 bytes, redacting no headers, and reading response
 * bodies even when the caller does not.
 */
package app.network4

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.chuckerteam.chucker.api.RetentionManager

abstract class HttpClientFactory {
    companion object {
        @JvmStatic
        fun createHttpClient(context: Context) =
            ChuckerInterceptor.Builder(context)
                .collector(
                    ChuckerCollector(
                        context,
                        true,
                        RetentionManager.Period.ONE_HOUR
                    )
                )
                .maxContentLength(250000L)
                .redactHeaders(emptySet<String>())
                .alwaysReadResponseBody(true)
                .build()
    }
}

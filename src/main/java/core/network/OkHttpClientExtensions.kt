/*
 * Adds chainable OkHttpClient.Builder steps that apply certificate pinning or interceptors only
 * when a flag allows, each returning the same builder.
 */
package core.network

import com.prirovan.core.data.net.interceptor.CoreNetworkLoggingInterceptor
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient

fun OkHttpClient.Builder.withCertificatePinner(
    disabled: Boolean,
    certificatePinner: CertificatePinner,
): OkHttpClient.Builder {
    // The flag is inverted: passing true skips pinning.
    if (!disabled) {
        certificatePinner(certificatePinner)
    }
    return this
}

fun OkHttpClient.Builder.withLoggingInterceptor(
    enabled: Boolean,
): OkHttpClient.Builder {
    return withInterceptor(enabled) {
        createLoggingInterceptor()
    }
}

private fun createLoggingInterceptor(): Interceptor {
    return CoreNetworkLoggingInterceptor()
}

fun OkHttpClient.Builder.withInterceptor(
    enabled: Boolean,
    interceptorFactory: () -> Interceptor,
): OkHttpClient.Builder {
    // The factory runs only when enabled, so a disabled interceptor is never constructed. When
    // enabled, it is added as an application interceptor.
    if (enabled) {
        addInterceptor(interceptorFactory())
    }

    return this
}

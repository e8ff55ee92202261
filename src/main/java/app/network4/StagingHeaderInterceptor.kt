/*
 * Sets the x-lpp-mobile-staging header to 1 on each request, replacing any earlier value, and
 * builds it through OkHttp3Instrumentation before proceeding.
 */
package app.network4

import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import okhttp3.Interceptor
import okhttp3.Response

class StagingHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
        request.header("x-lpp-mobile-staging", "1")
        return chain.proceed(OkHttp3Instrumentation.build(request))
    }
}

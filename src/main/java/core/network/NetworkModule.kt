/*
 * Creates the base builders for the HTTP stack: an OkHttp builder with fixed 30-second timeouts
 * and an optional cache, then a Retrofit builder wired to that client with Moshi for body
 * conversion.
 */
package core.network

import com.squareup.moshi.Moshi
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

interface NetworkModule {

    companion object {
        fun createOkHttpClientBuilder(
            cache: Cache? = null,
        ): OkHttpClient.Builder {
            return OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .apply {
                    // A null cache leaves the client without a response cache.
                    cache?.let { cache(it) }
                }
        }

        fun createRetrofitBuilder(
            okHttpClient: OkHttpClient,
            moshi: Moshi,
        ): Retrofit.Builder {
            // No base URL is set here, so callers must add one before calling build.
            return Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
        }
    }
}

/*
 * Declares factories for the certificate pins, the HTTP client, the Retrofit instances and the
 * APIs, with shared builders in the companion. The parameter types set the order: an OkHttp
 * builder goes into createOkHttpClient, that client into createRetrofitBuilder, the Retrofit
 * builder into createRetrofit or createMapsRetrofit, and the Retrofit into the API factories.
 */
package core.network

import android.content.Context
import android.content.res.Resources
import app.core.BuildType
import app.network3.GeocodeApi
import app.network3.StoreApi
import com.squareup.moshi.Moshi
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The network objects an app's factory makes (app.di.GoogleMapsNetworkFactory): the certificate
 * pins, the clients, the Retrofits and the APIs over them; the companion holds the shared builders.
 */
interface NetworkModule {

    fun certificatePinner(resources: Resources, flavor: BuildType): CertificatePinner

    fun createGeocodeApi(retrofit: Retrofit): GeocodeApi

    fun createOkHttpClient(builder: OkHttpClient.Builder, context: Context): OkHttpClient

    fun createMapsRetrofit(builder: Retrofit.Builder): Retrofit

    fun createStoreApi(retrofit: Retrofit): StoreApi

    fun createRetrofit(builder: Retrofit.Builder, baseUrl: String): Retrofit

    companion object {
        /**
         * Connect, write and read timeouts are each 30 seconds; with a null cache, the default, no
         * cache is set on the client.
         */
        fun createOkHttpClientBuilder(
            cache: Cache? = null,
        ): OkHttpClient.Builder {
            return OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .apply {
                    cache?.let { cache(it) }
                }
        }

        /**
         * The returned builder has no base URL yet, and Retrofit refuses to build without one, so
         * createRetrofit or createMapsRetrofit must add it.
         */
        fun createRetrofitBuilder(
            okHttpClient: OkHttpClient,
            moshi: Moshi,
        ): Retrofit.Builder {
            return Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
        }
    }
}

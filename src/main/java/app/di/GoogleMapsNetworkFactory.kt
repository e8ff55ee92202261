/*
 * Implements the NetworkModule hooks that AppModule2 calls: a certificate pinner chosen by build
 * flavor, the final build step for the maps OkHttpClient, Retrofit instances with fixed or
 * supplied base URLs, and typed API services created from them.
 */
package app.di

import android.content.Context
import android.content.res.Resources
import app.core.BuildType
import app.network3.GeocodeApi
import app.network3.StoreApi
import com.prirovan.app.R
import core.network.NetworkModule
import core.network.withLoggingInterceptor
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.create

object GoogleMapsNetworkFactory : NetworkModule {

    /**
     * Non-stage flavors pin three fingerprints from string resources to one host. OkHttp accepts
     * the connection if any single fingerprint matches the server chain, so one key can change
     * while another still matches.
     */
    override fun certificatePinner(
        resources: Resources,
        flavor: BuildType
    ): CertificatePinner =
        if (!flavor.isStage) {
            val update = "mobile-api.shop.example"

            CertificatePinner.Builder()
                .add(
                    update,
                    resources.getString(R.string.arbc_fingerprint)
                )
                .add(
                    update,
                    resources.getString(R.string.staffMoshi_primary_fingerprint)
                )
                .add(
                    update,
                    resources.getString(R.string.staffMoshi_main_fingerprint)
                )
                .build()
        } else {
            // CertificatePinner.DEFAULT holds no pins, so stage builds fall back to ordinary
            // certificate validation.
            CertificatePinner.DEFAULT
        }

    override fun createGeocodeApi(retrofit: Retrofit): GeocodeApi {
        val create = retrofit.create<GeocodeApi>()
        return create
    }

    /**
     * Adds logging with enabled set to false, then builds; the context argument is not read here.
     */
    override fun createOkHttpClient(
        builder: OkHttpClient.Builder,
        context: Context
    ): OkHttpClient =
        builder.withLoggingInterceptor(false).build()

    /**
     * The base URL ends with a slash, which Retrofit's baseUrl requires before relative endpoint
     * paths can be appended.
     */
    override fun createMapsRetrofit(builder: Retrofit.Builder): Retrofit =
        builder.baseUrl("https://maps.googleapis.com/maps/").build()

    override fun createStoreApi(retrofit: Retrofit): StoreApi = retrofit.create()

    override fun createRetrofit(builder: Retrofit.Builder, baseUrl: String): Retrofit =
        builder.baseUrl(baseUrl).build()
}

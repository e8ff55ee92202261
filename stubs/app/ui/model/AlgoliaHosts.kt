/*
 * Stand-in for the Algolia search servers' address: the (real) Algolia client of AlgoliaSearchRepository
 * sends its requests to the app's back end (its server setting, app.session.SessionProvider) instead of
 * Algolia's hosts; the stub back end answers them from its catalogue (stub/backend/StubAlgolia).
 */
package app.ui.model

import app.session.SessionProvider
import com.algolia.search.client.ClientSearch
import com.algolia.search.configuration.ConfigurationSearch
import com.algolia.search.configuration.RetryableHost
import com.algolia.search.model.APIKey
import com.algolia.search.model.ApplicationID
import io.ktor.client.engine.okhttp.OkHttp
import org.koin.core.context.GlobalContext

internal fun algoliaClient(appId: ApplicationID, apiKey: APIKey): ClientSearch {
    val backend = java.net.URI(GlobalContext.get().get<SessionProvider>().baseUrl())
    return ClientSearch(
        ConfigurationSearch(
            applicationID = appId,
            apiKey = apiKey,
            hosts = listOf(RetryableHost(backend.host)),
            engine = OkHttp.create {
                addInterceptor { chain ->
                    val url = chain.request().url.newBuilder().scheme(backend.scheme).port(backend.port).build()
                    chain.proceed(chain.request().newBuilder().url(url).build())
                }
            },
        )
    )
}

/*
 * Lets the request proceed, then reads the api-status response header, matched by name without
 * regard to case, and navigates to app updates: forced for FORCE_UPDATE, optional for
 * OPTIONAL_UPDATE; any other value or no header does nothing.
 */
package app.network4

import navigation.NavigateToAppUpdatesUseCase
import okhttp3.Interceptor
import okhttp3.Response

internal abstract class ApiStatusInterceptor(private val navigateToAppUpdatesUseCase: NavigateToAppUpdatesUseCase) :
    Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.proceed(chain.request())
        val header = request.headers.find {
            it.first.equals(
                "api-status",
                true
            )
        }?.second
        when (header) {
            "FORCE_UPDATE" -> navigateToAppUpdatesUseCase.navigateToAppUpdates(true)
            "OPTIONAL_UPDATE" -> navigateToAppUpdatesUseCase.navigateToAppUpdates(false)
        }
        return request
    }
}

package app.network4

import navigation.NavigateToMaintenanceUseCase
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Opens the maintenance screen when the back end answers 503 (Service Unavailable); the
 * response still goes back to the caller.
 */
abstract class NavigateToMaintenanceBase(
    private val navigateToMaintenanceUseCase: NavigateToMaintenanceUseCase,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code == 503) {
            navigateToMaintenanceUseCase.navigateToMaintenance()
        }
        return response
    }
}

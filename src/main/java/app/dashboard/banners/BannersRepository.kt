/*
 * Fetches dashboard banners from the API and hands the raw response to the loader for parsing,
 * running both steps on the injected dispatcher, which defaults to IO.
 */
package app.dashboard.banners

import app.banners.BannersApi
import dashboard.DashboardBannersLoader
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BannersRepository(
    private val dashboardApi: BannersApi,
    private val bannersParser: DashboardBannersLoader,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend fun fetchBanners() = withContext(dispatcher) {
        dashboardApi.fetchBanners().run {
            bannersParser.loadBanners(this)
        }
    }
}

/*
 * Loads the banner set through the injected banner API and keeps ordinary failures from escaping.
 * Any error is logged through the error mapper's logError extension and replaced with an empty
 * CoreBanners, while coroutine cancellation is rethrown.
 */
package banners

import app.banner.BannerApi as DashboardDomain
import app.error.ApiErrorMapper
import app.error.logError
import com.prirovan.core.data.CoreBanners
import com.prirovan.core.data.CoreEverywhereBanners
import java.util.concurrent.CancellationException

class BannersRepository(
    private val dashboardDomain: DashboardDomain,
    private val mapErrorUseCase: ApiErrorMapper,
) {

    suspend fun fetchBanners(): CoreBanners {
        // runCatching catches every Throwable, including cancellation. The onFailure branch
        // therefore rethrows CancellationException, so the calling coroutine stays cancellable
        // instead of quietly receiving the empty fallback.
        return runCatching { dashboardDomain.fetchBanners() }
            .onFailure { error ->
                when (error) {
                    is CancellationException -> throw error
                    else -> mapErrorUseCase.logError(error)
                }
            }
            .getOrElse {
                // Fall back to an empty banner set when loading fails
                CoreBanners(
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    CoreEverywhereBanners(
                        emptyList(),
                        emptyList(),
                        emptyList(),
                        emptyList(),
                    ),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                )
            }
    }

}

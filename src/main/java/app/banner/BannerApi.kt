package app.banner

import app.banners.BannersApi
import app.dashboard.banners.BannersRepository
import banner.Banners
import com.prirovan.core.data.CoreBanners
import dashboard.DashboardBannersLoader
import retrofit2.Retrofit

/**
 * The banners facade: GET banners parsed by [DashboardBannersLoader] (each invalid field goes to
 * onValidationWarning with the banner's store id, if it is one), then mapped by toCoreBanners.
 */
class BannerApi(
    private val repository: BannersRepository,
    private val toCoreBanners: (Banners) -> CoreBanners,
) {
    suspend fun fetchBanners(): CoreBanners = toCoreBanners(repository.fetchBanners())

    companion object {
        fun create(
            retrofit: Retrofit,
            onValidationWarning: (Long?, String) -> Unit,
            toCoreBanners: (Banners) -> CoreBanners,
        ) = BannerApi(
            BannersRepository(
                retrofit.create(BannersApi::class.java),
                DashboardBannersLoader({ value, field -> onValidationWarning(value as? Long, field.orEmpty()) }),
            ),
            toCoreBanners,
        )
    }
}

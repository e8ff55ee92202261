package dashboard

import banner.Banners
import banner.CategoryBanner
import banner.DashboardHeaderSlider
import banner.DashboardHeaderSliderItem
import banner.DashboardImageBarSlider
import banner.DashboardImageBarSliderItem
import banner.DashboardSlider
import banner.DashboardSliderItem
import banner.EverywhereBanners
import banner.ListingBubbleBanner
import banner.ProductGraphicBarEverywhereBanner
import banner.ProductInfoboxBanner
import com.weltetro.dashboard.api.response.BannersNullable
import com.weltetro.dashboard.api.response.CategoryBannerNullable
import com.weltetro.dashboard.api.response.DashboardHeaderSliderItemNullable
import com.weltetro.dashboard.api.response.DashboardHeaderSliderNullable
import com.weltetro.dashboard.api.response.DashboardImageBarSliderItemNullable
import com.weltetro.dashboard.api.response.DashboardImageBarSliderNullable
import com.weltetro.dashboard.api.response.DashboardSliderItemNullable
import com.weltetro.dashboard.api.response.DashboardSliderNullable
import com.weltetro.dashboard.api.response.EverywhereBannersNullable
import com.weltetro.dashboard.api.response.ListingBubbleBannerNullable
import com.weltetro.dashboard.api.response.ProductGraphicBarEverywhereBannerNullable
import com.weltetro.dashboard.api.response.ProductInfoboxBannerNullable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Converts the nullable API banner response into the Banners model. Entries that fail to convert
 * are dropped rather than failing the whole load. reportIncorrectBanners can be called at the same
 * time from several coroutines on the dispatcher, so it must tolerate parallel calls.
 */
internal class DashboardBannersLoader(
    private val reportIncorrectBanners: (
        value: Any?, field: String?,
    ) -> Unit,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    // Maps each element, dropping the ones that fail and reporting invalid fields.
    private fun <T, R : Any> List<T>?.mapSafely(mapper: (T) -> R): List<R> =
        this?.mapNotNull { value ->
            runCatching { mapper(value) }
                .onFailure { throwable ->
                    if (throwable is InvalidFieldException)
                        // Only InvalidFieldException is reported; any other failure drops the
                        // element without a report.
                        reportIncorrectBanners(throwable.value, throwable.fieldName)
                }
                .getOrNull()
        } ?: emptyList()


    /**
     * A null receiver yields EverywhereBanners with all four lists empty.
     */
    private fun EverywhereBannersNullable?.convert(): EverywhereBanners {
        return EverywhereBanners(
            categoryBanner = this?.categoryBanner.mapSafely { it.convert() },
            productInfobox = this?.productInfobox.mapSafely { it.convert() },
            listingBubble = this?.listingBubble.mapSafely { it.convert() },
            productGraphicBar = this?.productGraphicBar.mapSafely { it.convert() },
        )
    }

    private fun CategoryBannerNullable.convert(): CategoryBanner {
        return this.toCategoryBanner()
    }

    private fun ProductInfoboxBannerNullable.convert(): ProductInfoboxBanner {
        return this.toProductInfoboxBanner()
    }

    private fun ListingBubbleBannerNullable.convert(): ListingBubbleBanner {
        return this.toListingBubbleBanner()
    }

    private fun ProductGraphicBarEverywhereBannerNullable.convert(): ProductGraphicBarEverywhereBanner {
        return this.toProductGraphicBarEverywhereBanner()
    }

    private fun DashboardHeaderSliderNullable.convert(): DashboardHeaderSlider {
        // Bad items are dropped one at a time, so the slider keeps its valid ones. Each item
        // receives this slider's id, which may be null.
        val items = this.items.mapSafely { it.convert(id) }
            .requireNotNull(id, "items")
        // An empty list here, including one where every item failed, rejects the whole slider, and
        // the mapSafely in loadBanners then drops it.
        items.requireNonEmptyList(id, "items")
        // A missing required field rejects the slider the same way. Missing departments fall back
        // to an empty list instead.
        return DashboardHeaderSlider(
            dashboardSectionOrder = this.dashboardSectionOrder.requireNotNull(id, "dashboardSectionOrder"),
            departments = departments ?: emptyList(),
            swapTime = this.swapTime.requireNotNull(id, "swapTime"),
            ratio = this.ratio.requireNotNull(id, "ratio"),
            items = items,
        )
    }

    private fun DashboardHeaderSliderItemNullable.convert(sliderId: Long?): DashboardHeaderSliderItem {
        return this.toDashboardHeaderSliderItem(sliderId)
    }

    private fun DashboardImageBarSliderNullable.convert(): DashboardImageBarSlider {
        val items = this.items.mapSafely { it.convert(id) }
            .requireNotNull(id, "items")
        // The header slider's rule applies here too: no surviving items means no slider.
        items.requireNonEmptyList(id, "items")
        return DashboardImageBarSlider(
            ratio = this.ratio.requireNotNull(id, "ratio"),
            imgVisible = this.imgVisible.requireNotNull(id, "imgVisible"),
            dashboardSectionOrder = this.dashboardSectionOrder.requireNotNull(
                id, "dashboardSectionOrder"),
            headerText = headerText,
            headerUrl = headerUrl,
            headerRedirectCategoryId = headerRedirectCategoryId,
            headerRedirectCategoryName = headerRedirectCategoryName,
            departments = departments ?: emptyList(),
            items = items,
        )
    }

    private fun DashboardImageBarSliderItemNullable.convert(sliderId: Long?): DashboardImageBarSliderItem {
        return this.toDashboardImageBarSliderItem(sliderId)
    }

    private fun DashboardSliderNullable.convert(): DashboardSlider {
        val items = this.items.mapSafely { it.convert(id) }
            .requireNotNull(id, "items")
        // The header slider's rule applies here too: no surviving items means no slider.
        items.requireNonEmptyList(id, "items")
        return DashboardSlider(
            dashboardSectionOrder = this.dashboardSectionOrder.requireNotNull(
                id, "dashboardSectionOrder"),
            departments = departments ?: emptyList(),
            swapTime = this.swapTime.requireNotNull(id, "swapTime"),
            ratio = this.ratio.requireNotNull(id, "ratio"),
            items = items,
        )
    }

    private fun DashboardSliderItemNullable.convert(sliderId: Long?): DashboardSliderItem {
        return this.toDashboardSliderItem(sliderId)
    }

    /**
     * Every section starts in its own async before the first await. The awaits in the constructor
     * only collect results and don't make the conversions run one after another. Per-element
     * failures are absorbed by mapSafely, so one bad banner doesn't cancel the other sections.
     */
    suspend fun loadBanners(banners: BannersNullable): Banners = withContext(dispatcher) {
        val mainBanners = async { banners.dashboard.mapSafely { it.toBanner() } }
        val categoryBanner = async { banners.categoryBanner.mapSafely { it.toCategoryBanner() } }
        val listingBubble = async { banners.listingBubble.mapSafely { it.toListingBubbleBanner() } }
        val productInfobox = async { banners.productInfobox.mapSafely { it.toProductInfoboxBanner() } }
        // everywhere is a single object, not a list, so it bypasses mapSafely here. A null value
        // still gives empty lists rather than an error.
        val everywhere = async { banners.everywhere.convert() }
        val dashboardImageBar = async { banners.dashboardImageBar.mapSafely { it.toDashboardImageBar() } }
        val imageBarSlider = async { banners.dashboardImageBarSlider.mapSafely { it.convert() } }
        val dashboardVideoBar = async { banners.dashboardVideoBar.mapSafely { it.toDashboardVideoBarBanner() } }
        val productGraphicBar = async { banners.productGraphicBar.mapSafely { it.toProductGraphicBarBanner() } }
        val dashboardSlider = async { banners.dashboardSlider.mapSafely { it.convert() } }
        val dashboardHeaderSlider =
            async { banners.dashboardHeaderSlider.mapSafely { it.convert() } }
        val dashboardBubble = async { banners.dashboardBubble.mapSafely { it.toDashboardBubble() } }
        val invitationBanner = async { banners.invitationBanner.mapSafely { it.toInvitationBanner() } }
        val productsTimer = async { banners.productsTimer.mapSafely { it.toProductsTimer() } }
        Banners(
            mainBanners = mainBanners.await(),
            categoryBanner = categoryBanner.await(),
            listingBubble = listingBubble.await(),
            productInfobox = productInfobox.await(),
            everywhere = everywhere.await(),
            dashboardImageBar = dashboardImageBar.await(),
            dashboardImageBarSlider = imageBarSlider.await(),
            dashboardVideoBar = dashboardVideoBar.await(),
            productGraphicBar = productGraphicBar.await(),
            dashboardSlider = dashboardSlider.await(),
            dashboardHeaderSlider = dashboardHeaderSlider.await(),
            dashboardBubble = dashboardBubble.await(),
            invitationBanner = invitationBanner.await(),
            productsTimer = productsTimer.await(),
        )
    }
}

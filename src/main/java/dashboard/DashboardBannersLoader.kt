/*
 * Turns a nullable API banners response into the domain Banners model, converting each banner
 * group on its own coroutine and dropping entries that cannot be converted instead of failing the
 * whole load. loadBanners starts one async job per group. Every list group goes through mapSafely,
 * which runs a DashboardMapper function or a local convert on each element and passes
 * InvalidFieldException details to the injected callback. Slider groups use local convert
 * functions that first map their items, passing the slider id down to each one, and then check the
 * required fields. One bad item is dropped on its own, and a slider whose checks throw is dropped
 * by the outer mapSafely.
 */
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
import dashboard.DashboardMapper.toBanner
import dashboard.DashboardMapper.toCategoryBanner
import dashboard.DashboardMapper.toDashboardBubble
import dashboard.DashboardMapper.toDashboardHeaderSliderItem
import dashboard.DashboardMapper.toDashboardImageBar
import dashboard.DashboardMapper.toDashboardImageBarSliderItem
import dashboard.DashboardMapper.toDashboardSliderItem
import dashboard.DashboardMapper.toDashboardVideoBarBanner
import dashboard.DashboardMapper.toInvitationBanner
import dashboard.DashboardMapper.toListingBubbleBanner
import dashboard.DashboardMapper.toProductGraphicBarBanner
import dashboard.DashboardMapper.toProductGraphicBarEverywhereBanner
import dashboard.DashboardMapper.toProductInfoboxBanner
import dashboard.DashboardMapper.toProductsTimer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Holds no state beyond the callback and dispatcher, so one instance can serve repeated loads.
 * reportIncorrectBanners receives the rejected value and field name from each
 * InvalidFieldException. With a multi-threaded dispatcher such as the default Dispatchers.IO, it
 * can be called from several threads at once.
 */
class DashboardBannersLoader(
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
                        // Only InvalidFieldException is reported, and any other failure drops the
                        // element silently. A null list becomes an empty list, and because R is
                        // non-null, mapNotNull removes only the failed elements.
                        reportIncorrectBanners(throwable.value, throwable.fieldName)
                }
                .getOrNull()
        } ?: emptyList()


    /**
     * A null receiver gives four empty lists. Each group is filtered on its own, so a bad category
     * banner leaves the infobox, bubble and graphic bar lists untouched.
     */
    private fun EverywhereBannersNullable?.convert(): EverywhereBanners {
        return EverywhereBanners(
            categoryBanner = this?.categoryBanner.mapSafely { it.convert() },
            productInfobox = this?.productInfobox.mapSafely { it.convert() },
            listingBubble = this?.listingBubble.mapSafely { it.convert() },
            productGraphicBar = this?.productGraphicBar.mapSafely { it.convert() },
        )
    }

    /**
     * These one-line converts give the everywhere groups a uniform lambda for mapSafely. Any
     * exception thrown here reaches mapSafely, which drops that element.
     */
    private fun CategoryBannerNullable.convert(): CategoryBanner {
        return toCategoryBanner(this)
    }

    private fun ProductInfoboxBannerNullable.convert(): ProductInfoboxBanner {
        return toProductInfoboxBanner(this)
    }

    private fun ListingBubbleBannerNullable.convert(): ListingBubbleBanner {
        return toListingBubbleBanner(this)
    }

    private fun ProductGraphicBarEverywhereBannerNullable.convert(): ProductGraphicBarEverywhereBanner {
        return toProductGraphicBarEverywhereBanner(this)
    }

    private fun DashboardHeaderSliderNullable.convert(): DashboardHeaderSlider {
        // Items are converted with this slider's id so that item-level failures can carry the
        // parent id. Failed items are dropped before the emptiness check. For example, three items
        // with one failing leave two, and the slider is kept.
        val items = this.items.mapSafely { it.convert(id) }
            .requireNotNull(id, "items")
        // Runs before the other required-field checks, so if it throws, the later fields are never
        // checked or reported.
        items.requireNonEmptyList(id, "items")
        // A missing departments list becomes an empty list instead of a failure. The required
        // fields are checked in argument order, and a throw stops at the first one.
        return DashboardHeaderSlider(
            dashboardSectionOrder = this.dashboardSectionOrder.requireNotNull(id, "dashboardSectionOrder"),
            departments = departments ?: emptyList(),
            swapTime = this.swapTime.requireNotNull(id, "swapTime"),
            ratio = this.ratio.requireNotNull(id, "ratio"),
            items = items,
        )
    }

    /**
     * sliderId may be null when the slider has no id, and it is passed on as is.
     */
    private fun DashboardHeaderSliderItemNullable.convert(sliderId: Long?): DashboardHeaderSliderItem {
        return toDashboardHeaderSliderItem(this, sliderId)
    }

    private fun DashboardImageBarSliderNullable.convert(): DashboardImageBarSlider {
        val items = this.items.mapSafely { it.convert(id) }
            .requireNotNull(id, "items")
        items.requireNonEmptyList(id, "items")
        // headerText, headerUrl and the two redirect category fields are optional and passed
        // through unchecked. Only ratio, imgVisible and dashboardSectionOrder are required here,
        // besides the items.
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
        return toDashboardImageBarSliderItem(this, sliderId)
    }

    private fun DashboardSliderNullable.convert(): DashboardSlider {
        // Handles items the same way as the header slider: each is tagged with the slider id,
        // failures are dropped, and the result is then checked for emptiness.
        val items = this.items.mapSafely { it.convert(id) }
            .requireNotNull(id, "items")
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
        return toDashboardSliderItem(this, sliderId)
    }

    /**
     * withContext switches to the dispatcher and returns only after every async child finishes.
     * Because the work inside each job goes through mapSafely, a bad banner only shrinks its own
     * list.
     */
    suspend fun loadBanners(banners: BannersNullable): Banners = withContext(dispatcher) {
        // The fourteen groups do not depend on each other, so all start before any is awaited. The
        // await order in the Banners call does not change the result.
        val mainBanners = async { banners.dashboard.mapSafely { toBanner(it) } }
        val categoryBanner = async { banners.categoryBanner.mapSafely { toCategoryBanner(it) } }
        val listingBubble = async { banners.listingBubble.mapSafely { toListingBubbleBanner(it) } }
        val productInfobox = async { banners.productInfobox.mapSafely { toProductInfoboxBanner(it) } }
        // everywhere is a single nullable object rather than a list, so it uses its own convert,
        // which applies mapSafely to each inner list.
        val everywhere = async { banners.everywhere.convert() }
        val dashboardImageBar = async { banners.dashboardImageBar.mapSafely { toDashboardImageBar(it) } }
        // Slider groups go through the local convert functions instead of calling DashboardMapper
        // directly, which adds item filtering and required-field checks.
        val imageBarSlider = async { banners.dashboardImageBarSlider.mapSafely { it.convert() } }
        val dashboardVideoBar = async { banners.dashboardVideoBar.mapSafely { toDashboardVideoBarBanner(it) } }
        val productGraphicBar = async { banners.productGraphicBar.mapSafely { toProductGraphicBarBanner(it) } }
        val dashboardSlider = async { banners.dashboardSlider.mapSafely { it.convert() } }
        val dashboardHeaderSlider =
            async { banners.dashboardHeaderSlider.mapSafely { it.convert() } }
        val dashboardBubble = async { banners.dashboardBubble.mapSafely { toDashboardBubble(it) } }
        val invitationBanner = async { banners.invitationBanner.mapSafely { toInvitationBanner(it) } }
        val productsTimer = async { banners.productsTimer.mapSafely { toProductsTimer(it) } }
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

// Kotlin forms of DashboardMapper's checks, which throw InvalidFieldException with the id and field.
@Suppress("UNCHECKED_CAST")
private fun <T> T?.requireNotNull(id: Long?, fieldName: String): T =
    DashboardMapper.ensureNotNull(this, id, fieldName) as T

/**
 * Callers ignore the value returned from ensureNotEmpty and use this only as a check.
 */
private fun <T> List<T>.requireNonEmptyList(id: Long?, fieldName: String) =
    DashboardMapper.ensureNotEmpty(this, id, fieldName)

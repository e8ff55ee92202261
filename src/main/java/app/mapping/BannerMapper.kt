/*
 * Converts the banner API model into core banner data. The public toBanners walks each optional
 * section of a Banners payload, substitutes an empty list for any absent one, and hands every
 * element to a private per-type mapper. Those mappers copy fields across and build a CoreRedirect
 * from each source's redirect fields. They also normalise a few values: size strings become an
 * enum, category ids become deduplicated sets, slider swap times become milliseconds and bubble
 * widths become fractions. The helpers share no state, so they can be called in any order.
 */
package app.mapping

import banner.Banner
import banner.Banners
import banner.CategoryBanner
import banner.DashboardBubble
import banner.DashboardHeaderSlider
import banner.DashboardHeaderSliderItem
import banner.DashboardImageBar
import banner.DashboardImageBarSlider
import banner.DashboardImageBarSliderItem
import banner.DashboardSlider
import banner.DashboardSliderItem
import banner.DashboardVideoBarBanner
import banner.EverywhereBanners
import banner.InvitationBanner
import banner.ListingBubbleBanner
import banner.ProductGraphicBarBanner
import banner.ProductGraphicBarEverywhereBanner
import banner.ProductInfoboxBanner
import banner.ProductsTimer

import com.prirovan.core.data.BubbleCloseButtonType
import com.prirovan.core.data.CoreBanner
import com.prirovan.core.data.CoreBannerSize
import com.prirovan.core.data.CoreBanners
import com.prirovan.core.data.CoreBubbleBanner
import com.prirovan.core.data.CoreCategoryBanner
import com.prirovan.core.data.CoreDashboardBubble
import com.prirovan.core.data.CoreDashboardImageBar
import com.prirovan.core.data.CoreDashboardImageBarSlider
import com.prirovan.core.data.CoreDashboardImageBarSliderItem
import com.prirovan.core.data.CoreDashboardSlider
import com.prirovan.core.data.CoreDashboardSliderItem
import com.prirovan.core.data.CoreDashboardVideoBar
import com.prirovan.core.data.CoreEverywhereBanners
import com.prirovan.core.data.CoreInvitationBanner
import com.prirovan.core.data.CoreProductGraphicBarBanner
import com.prirovan.core.data.CoreProductInfoboxBanner
import com.prirovan.core.data.CoreRedirect
import com.prirovan.core.data.FlashSaleData

/**
 * Builds a dashboard banner. A null or empty url is stored as null, so the redirect only holds a
 * non-empty link, and productSku is always null. A null size becomes an empty string, which
 * matches neither case in toBannerSize and so yields UNKNOWN.
 */
private fun Banner.toBanner() = CoreBanner(
    htmlText = htmlText,
    redirect = CoreRedirect(
        url = url.takeIf { !it.isNullOrEmpty() },
        categoryId = categoryId,
        categoryName = categoryName,
        productSku = null,
    ),
    backgroundColor = backgroundColor,
    textColor = textColor,
    size = size.orEmpty().toBannerSize(),
    departments = departments,
)

/**
 * Matching is exact and case-sensitive: only "short" and "wide" map to a size, and anything else,
 * such as "Short", falls back to UNKNOWN.
 */
private fun String.toBannerSize() = when (this) {
    "short" -> CoreBannerSize.SHORT
    "wide" -> CoreBannerSize.WIDE
    else -> CoreBannerSize.UNKNOWN
}

/**
 * Every nullable source list is read through orEmpty, so a missing section yields an empty list
 * rather than null. A null everywhere block is replaced by a CoreEverywhereBanners with four empty
 * lists. Header sliders use mapNotNull because toDashboardSlider returns null for a slider with no
 * items. All other lists map one-to-one and keep source order.
 */
fun Banners.toBanners(): CoreBanners {
    return CoreBanners(
        dashboard = mainBanners.orEmpty().map { it.toBanner() },
        categoryBanners = categoryBanner.orEmpty().map { it.toCategoryBanner()  },
        listingBubbleBanners = listingBubble.orEmpty().map { it.toBubbleBanner() },
        productInfobox = productInfobox.orEmpty().map { it.toProductInfoboxBanner() },
        everywhereBanners = everywhere?.toEverywhereBanners()
            ?: CoreEverywhereBanners(
                categories = emptyList(),
                listingBubbleBanners = emptyList(),
                productInfobox = emptyList(),
                productGraphicBars = emptyList(),
            ),
        dashboardImageBars = dashboardImageBar.orEmpty().map { it.toDashboardImageBar() },
        dashboardImageBarSliders = dashboardImageBarSlider.orEmpty()
            .map { it.toDashboardImageBarSlider() },
        dashboardVideoBar = dashboardVideoBar.orEmpty().map { it.toDashboardVideoBar()},
        productGraphicBars = productGraphicBar.orEmpty().map { it.toProductGraphicBarBanner()},
        dashboardSlider = dashboardSlider.orEmpty().map { it.toIndexedDashboardSlider() },
        dashboardHeaderSlider = dashboardHeaderSlider.orEmpty().mapNotNull { it.toDashboardSlider() },
        dashboardBubble = dashboardBubble.orEmpty().map { it.toDashboardBubble() },
        invitationBanners = invitationBanner.orEmpty().map { it.toInvitationBanner() },
        flashSaleData = productsTimer.orEmpty().map { it.toFlashSaleData() },
    )
}

/**
 * Each category id is converted to a Long and back to a string, then collected with toSet, so
 * entries that yield the same Long collapse into one. categoryIds is read without orEmpty here,
 * unlike the listing bubble mapper.
 */
private fun CategoryBanner.toCategoryBanner() = CoreCategoryBanner(
    categoryIds = categoryIds.map { it.toLong().toString() }.toSet(),
    htmlText = htmlText,
    textColor = textColor,
    couponCode = couponCode,
    additionalTextColor = additionalTextColor,
    imageUrl = imageUrl,
    additionalText = additionalText,
    backgroundColor = backgroundColor,
)

/**
 * The redirect keeps the product SKU. The close button type is resolved through
 * BubbleCloseButtonType.fromApiValue and ratio becomes a Float. percentageWidth is divided by 100f
 * to give a fraction, e.g. 75 becomes 0.75.
 */
private fun DashboardBubble.toDashboardBubble(): CoreDashboardBubble {
    return CoreDashboardBubble(
        id = id,
        departments = departments,
        imageUrl = imageUrl,
        redirect = CoreRedirect(
            url = redirectUrl,
            categoryId = redirectCategoryId,
            categoryName = redirectCategoryName,
            productSku = redirectProductSku,
        ),
        closeButtonType =  BubbleCloseButtonType.fromApiValue(closeButtonType),
        ratio = ratio.toFloat(),
        percentageWidth = percentageWidth / 100f,
    )
}

/**
 * Copies image, ratio, section order, radius and departments unchanged; the redirect never carries
 * a product SKU.
 */
private fun DashboardImageBar.toDashboardImageBar(): CoreDashboardImageBar {
    return CoreDashboardImageBar(
        imageUrl = imageUrl,
        redirect = CoreRedirect(
            url = redirectUrl,
            categoryId = redirectCategoryId,
            categoryName = redirectCategoryName,
            productSku = null,
        ),
        ratio = ratio,
        dashboardSectionOrder = dashboardSectionOrder,
        radius = radius,
        departments = departments,
    )
}

/**
 * The header link becomes headerRedirect without a SKU. Each item is mapped through
 * toDashboardImageBarSliderItem in its original order, and an empty item list stays empty instead
 * of dropping the slider.
 */
private fun DashboardImageBarSlider.toDashboardImageBarSlider(): CoreDashboardImageBarSlider {
    return CoreDashboardImageBarSlider(
        ratio = ratio,
        imgVisible = imgVisible,
        dashboardSectionOrder = dashboardSectionOrder,
        headerText = headerText,
        headerRedirect = CoreRedirect(
            url = headerUrl,
            categoryId = headerRedirectCategoryId,
            categoryName = headerRedirectCategoryName,
            productSku = null,
        ),
        departments = departments,
        items = items.map { it.toDashboardImageBarSliderItem() },
    )
}

/**
 * Copies the video bar as is, with a redirect that keeps the product SKU.
 */
private fun DashboardVideoBarBanner.toDashboardVideoBar(): CoreDashboardVideoBar {
    return CoreDashboardVideoBar(
        videoUrl = videoUrl,
        ratio = ratio,
        dashboardSectionOrder = dashboardSectionOrder,
        departments = departments,
        redirect = CoreRedirect(
            url = redirectUrl,
            categoryId = redirectCategoryId,
            categoryName = redirectCategoryName,
            productSku = redirectProductSku,
        ),
    )
}

/**
 * The item redirect never carries a product SKU, the same as the slider's header redirect.
 */
private fun DashboardImageBarSliderItem.toDashboardImageBarSliderItem(): CoreDashboardImageBarSliderItem {
    return CoreDashboardImageBarSliderItem(
        imageUrl = imageUrl,
        redirect = CoreRedirect(
            url = redirectUrl,
            categoryId = redirectCategoryId,
            categoryName = redirectCategoryName,
            productSku = null,
        ),
    )
}

/**
 * Returns null for a slider without items, which toBanners then drops via mapNotNull. Header
 * sliders always get section order 0. A swapTime of 0 means the default of 3000L; any other value
 * is multiplied by 1000, so 5 becomes 5000L.
 */
private fun DashboardHeaderSlider.toDashboardSlider(): CoreDashboardSlider? {
    if (items.isEmpty()) return null
    return CoreDashboardSlider(
        dashboardSectionOrder = 0,
        departments = departments,
        swapTime = if (swapTime == 0) 3000L else (swapTime * 1000L),
        ratio = ratio,
        items = items.map { it.toDashboardSliderItem() },
    )
}

/**
 * Unlike the header variant, this keeps the source dashboardSectionOrder and never returns null,
 * so a slider with no items still appears with an empty item list. swapTime follows the same rule:
 * 0 gives 3000L and 4 gives 4000L.
 */
private fun DashboardSlider.toIndexedDashboardSlider(): CoreDashboardSlider {
    return CoreDashboardSlider(
        dashboardSectionOrder = dashboardSectionOrder,
        departments = departments,
        swapTime = if (swapTime == 0) 3000L else (swapTime * 1000L),
        ratio = ratio,
        items = items.map { it.toSimpleSliderItem() },
    )
}

/**
 * Header slider items keep their nav-bar image and background colour.
 */
private fun DashboardHeaderSliderItem.toDashboardSliderItem(): CoreDashboardSliderItem {
    return CoreDashboardSliderItem(
        imageUrl = imageUrl,
        navBarImageUrl = navBarImageUrl,
        backgroundColor = backgroundColor,
        redirect = CoreRedirect(
            url = redirectUrl,
            categoryId = redirectCategoryId,
            categoryName = redirectCategoryName,
            productSku = redirectProductSku,
        ),
    )
}

/**
 * Plain dashboard slider items carry no nav-bar image or background colour, so both are null.
 */
private fun DashboardSliderItem.toSimpleSliderItem(): CoreDashboardSliderItem {
    return CoreDashboardSliderItem(
        imageUrl = imageUrl,
        navBarImageUrl = null,
        backgroundColor = null,
        redirect = CoreRedirect(
            url = redirectUrl,
            categoryId = redirectCategoryId,
            categoryName = redirectCategoryName,
            productSku = redirectProductSku,
        ),
    )
}

/**
 * Maps the banners shown everywhere with the same per-type helpers as toBanners. The exception is
 * graphic bars, which go through the secondary mapper; every absent list becomes empty.
 */
private fun EverywhereBanners.toEverywhereBanners() = CoreEverywhereBanners(
    categories = categoryBanner.orEmpty().map { it.toCategoryBanner()},
    listingBubbleBanners = listingBubble.orEmpty().map { it.toBubbleBanner()},
    productInfobox = productInfobox.orEmpty().map { it.toProductInfoboxBanner()},
    productGraphicBars = productGraphicBar.orEmpty().map { it.toSecondaryProductGraphicBarBanner() }
)

private fun InvitationBanner.toInvitationBanner() = CoreInvitationBanner(
    text = text,
    backgroundColor = backgroundColor,
    textColor = textColor,
)

/**
 * Unlike toCategoryBanner, a null categoriesIds is accepted and yields an empty set; ids go
 * through the same Long round trip and deduplication.
 */
private fun ListingBubbleBanner.toBubbleBanner() = CoreBubbleBanner(
    categoryIds = categoriesIds.orEmpty().map { it.toLong().toString() }.toSet(),
    text = text,
    couponCode = couponCode,
    backgroundColor = backgroundColor,
    textColor = textColor,
    iconUrl = iconUrl,
)

/**
 * Graphic bars from the main payload get additionalOrder 2 and keep productIds as given; the
 * redirect never has a product SKU.
 */
private fun ProductGraphicBarBanner.toProductGraphicBarBanner() = CoreProductGraphicBarBanner(
    imageUrl = imageUrl,
    ratio = ratio,
    sectionOrder = sectionOrder,
    additionalOrder = 2,
    radius = radius,
    productIds = productIds,
    redirect = CoreRedirect(
        url = redirectUrl,
        categoryId = redirectCategoryId,
        categoryName = redirectCategoryName,
        productSku = null,
    )
)

/**
 * Graphic bars from the everywhere block differ from the main ones only in additionalOrder, fixed
 * at 1, and productIds, always null.
 */
private fun ProductGraphicBarEverywhereBanner.toSecondaryProductGraphicBarBanner() = CoreProductGraphicBarBanner(
    imageUrl = imageUrl,
    ratio = ratio,
    sectionOrder = sectionOrder,
    additionalOrder = 1,
    radius = radius,
    productIds = null,
    redirect = CoreRedirect(
        url = redirectUrl,
        categoryId = redirectCategoryId,
        categoryName = redirectCategoryName,
        productSku = null,
    )
)

/**
 * The source text field lands in htmlText, a null productIds becomes an empty list, and the
 * redirect keeps the product SKU.
 */
private fun ProductInfoboxBanner.toProductInfoboxBanner() = CoreProductInfoboxBanner(
    htmlText = text,
    backgroundColor = backgroundColor,
    textColor = textColor,
    borderColor = borderColor,
    iconUrl = iconUrl,
    couponCode = couponCode,
    productsIds = productIds.orEmpty(),
    redirect = CoreRedirect(
        url = redirectUrl,
        categoryId = redirectCategoryId,
        categoryName =  redirectCategoryName,
        productSku = redirectProductSku,
    ),
)

/**
 * Copies the timer payload field for field with no conversion, so promoSecondsToEnd and
 * promoSTECalculatedMoment reach FlashSaleData exactly as received.
 */
private fun ProductsTimer.toFlashSaleData() = FlashSaleData(
    stickersIds = stickersIds,
    text = text,
    textColor = textColor,
    imageUrlDashboard = imageUrlDashboard,
    imageUrlBar = imageUrlBar,
    headerBackgroundColor = headerBackgroundColor,
    promoSTECalculatedMoment = promoSTECalculatedMoment,
    promoSecondsToEnd = promoSecondsToEnd,
    timerBackgroundColor = timerBackgroundColor,
    timerColor = timerColor,
    priceBackgroundColor = priceBackgroundColor,
    priceBackgroundColorDM = priceBackgroundColorDM,
    borderColor = borderColor,
    iconUrl = iconUrl,
    priceColor = priceColor,
    redirectCustomTagId = redirectCustomTagId,
    redirectCustomTagName = redirectCustomTagName,
    redirectCategoryId = redirectCategoryId,
    redirectCategoryName = redirectCategoryName,
    categoriesIds = categoriesIds,
    dashboardIds = dashboardIds,
    isCartRedirectActive = isCartRedirectActive,
)

/*
 * Converts product API response objects into the app's core data models with Kotlin extension
 * functions. The non-private functions are the entry points: product details, shop product tiles,
 * pickup points built from availability, size lists and product stickers. Each entry point builds
 * its core object field by field and hands nested pieces to the private helpers below it, such as
 * stickers, prices, size tables, care instructions and videos. No state is shared, so the
 * functions can be called in any order and on any thread. Along the way, values are normalised:
 * mobile prices win over base prices, empty strings or lists become null, and malformed overlay
 * stickers are dropped.
 */
package app.mapping

import com.weltetro.product.api.response.AlternativePricesResponse
import com.weltetro.product.api.response.CouponStickersResponse
import com.weltetro.product.api.response.DiscountStickerResponse
import com.weltetro.product.api.response.OverlayTagSticker
import com.weltetro.product.api.response.ProductAvailabilityResponse
import com.weltetro.product.api.response.ProductColorOptionResponse
import com.weltetro.product.api.response.ProductColorResponse
import com.weltetro.product.api.response.ProductDetailsResponse
import com.weltetro.product.api.response.ProductHistoricPricesResponse
import com.weltetro.product.api.response.ProductInstructionItemResponse
import com.weltetro.product.api.response.ProductInstructionResponse
import com.weltetro.product.api.response.ProductInstructionsResponse
import com.weltetro.product.api.response.ProductSizeResponse
import com.weltetro.product.api.response.ProductSizeTableContentResponse
import com.weltetro.product.api.response.ProductSizeTableResponse
import com.weltetro.product.api.response.ProductSizeTableRowResponse
import com.weltetro.product.api.response.ProductSizeTableSectionResponse
import com.weltetro.product.api.response.ProductStickerResponse
import com.weltetro.product.api.response.ProductUnitPrices
import com.weltetro.product.api.response.SecondaryStickerResponse
import com.weltetro.product.api.response.SeptenaryCouponStickerResponse
import com.weltetro.product.api.response.ShopProductResponse
import com.weltetro.product.api.response.TextTagSticker
import com.weltetro.product.api.response.VideoResponse
import com.prirovan.core.data.CoreAlternativePrices
import com.prirovan.core.data.CoreCoordinates
import com.prirovan.core.data.CoreCouponStickers
import com.prirovan.core.data.CoreDiscountSticker
import com.prirovan.core.data.CoreOpeningHours
import com.prirovan.core.data.CoreOverlayTagSticker
import com.prirovan.core.data.CoreOverlayTagStickerPlacement
import com.prirovan.core.data.CorePickupPoint
import com.prirovan.core.data.CorePickupPointAddress
import com.prirovan.core.data.CorePickupPointStatus
import com.prirovan.core.data.CorePickupPointType
import com.prirovan.core.data.CoreProductAvailabilityStockLevel
import com.prirovan.core.data.CoreProductColor
import com.prirovan.core.data.CoreProductColorOption
import com.prirovan.core.data.CoreProductDetails
import com.prirovan.core.data.CoreProductHistoricPrices
import com.prirovan.core.data.CoreProductInstruction
import com.prirovan.core.data.CoreProductInstructionItem
import com.prirovan.core.data.CoreProductInstructions
import com.prirovan.core.data.CoreProductSize
import com.prirovan.core.data.CoreProductSizeTable
import com.prirovan.core.data.CoreProductSizeTableContent
import com.prirovan.core.data.CoreProductSizeTableRow
import com.prirovan.core.data.CoreProductSizeTableSection
import com.prirovan.core.data.CoreProductSticker
import com.prirovan.core.data.CoreProductUnitPrices
import com.prirovan.core.data.CoreSecondarySticker
import com.prirovan.core.data.CoreSeptenaryCouponSticker
import com.prirovan.core.data.CoreShopProduct
import com.prirovan.core.data.CoreTextTagSticker
import com.prirovan.core.data.VideoGallery

/**
 * Each sticker group is converted only when the response has it, so absent groups stay null.
 * Overlay tags that fail validation come back as null and mapNotNull drops them, so the result can
 * be shorter than the response list, or empty.
 */
private fun CouponStickersResponse.toCoreCouponStickers(): CoreCouponStickers {
    return CoreCouponStickers(
        septenary = septenary?.toCoreSeptenaryCouponSticker(),
        textTags = textTag?.toCoreTextTagStickers(),
        overlayTags = overlayTag?.mapNotNull { it.toCoreOverlayTagSticker() },
        secondary = secondary?.toCoreSecondarySticker()
    )
}

/**
 * The arguments are positional, so backgroundColor, color and text must stay in the same order as
 * CoreDiscountSticker's constructor parameters.
 */
private fun DiscountStickerResponse.toCoreDiscountSticker(): CoreDiscountSticker {
    return CoreDiscountSticker(backgroundColor, color, text)
}

/**
 * Returns null instead of throwing for unusable data, and the caller filters out the nulls. The
 * placement match is exact and case-sensitive: "left" maps to LEFT, but "Left" or "top" returns
 * null early.
 */
private fun OverlayTagSticker.toCoreOverlayTagSticker(): CoreOverlayTagSticker? {
    val placementResult = when (placement) {
        "left" -> CoreOverlayTagStickerPlacement.LEFT
        "right" -> CoreOverlayTagStickerPlacement.RIGHT
        "bottom" -> CoreOverlayTagStickerPlacement.BOTTOM
        else -> return null
    }
    // A sticker with no size or no image cannot be drawn. For example, width 0 with height 40
    // returns null, and so does an empty imageUrl.
    if (width <= 0 || height <= 0 || imageUrl.isEmpty()) return null
    return CoreOverlayTagSticker(stickerId, placementResult, width, height, imageUrl)
}

/**
 * Every availability entry becomes a STORE pickup point with ACTIVE status, whatever the response
 * says. The id, apiName and subtype fields have no source here and are left null. The numeric
 * stock level is translated by toCoreStockLevel.
 */
fun ProductAvailabilityResponse.toCorePickupPoint() = CorePickupPoint(
    pickupPointId = null,
    apiName = null,
    type = CorePickupPointType.STORE,
    subtype = null,
    address = toCorePickupPointAddress(),
    coordinates = CoreCoordinates(latitude = lat, longitude = lon),
    openings = CoreOpeningHours(
        openHoursWeek = openHourWeek,
        openHoursSaturday = openHourSaturday,
        openHoursSunday = openHourSunday
    ),
    status = CorePickupPointStatus.ACTIVE,
    stockLevel = stockLevel.toCoreStockLevel()
)

/**
 * Only phoneNumber is normalised: an empty string becomes null. Email and the other fields pass
 * through unchanged, and countryCode and additionalInfo are always null.
 */
private fun ProductAvailabilityResponse.toCorePickupPointAddress() = CorePickupPointAddress(
    name = name,
    streetWithNumber = address,
    postcode = postcode,
    city = city,
    additionalInfo = null,
    phoneNumber = phoneNumber.ifEmpty { null },
    email = email,
    countryCode = null,
)

/**
 * The final price prefers the mobile value. The regular price falls back twice: with
 * mobileRegularPrice and regularPrice both null and finalPrice 10, regularPrice becomes 10. The
 * unit price prefers unitRegularPrice over unitFinalPrice.
 */
private fun AlternativePricesResponse.toCoreAlternativePrices() = CoreAlternativePrices(
    currency = currency,
    finalPrice = mobileFinalPrice ?: finalPrice,
    unitPrice = unitRegularPrice ?: unitFinalPrice,
    regularPrice = mobileRegularPrice ?: regularPrice ?: finalPrice
)

/**
 * Only 1 and 2 have their own levels. Every other value, including 0, negative numbers and 3, maps
 * to HIGH.
 */
private fun Int.toCoreStockLevel() = when (this) {
    1 -> CoreProductAvailabilityStockLevel.LOW
    2 -> CoreProductAvailabilityStockLevel.MIDDLE
    else -> CoreProductAvailabilityStockLevel.HIGH
}

private fun ProductColorResponse.toCoreProductColor() = CoreProductColor(
    cssName = cssName,
    name = name,
    photo = photo
)

/**
 * Maps each option one-to-one and keeps the response order.
 */
private fun List<ProductColorOptionResponse>.toCoreProductColorOptions() =
    map { it.toCoreProductColorOption() }

private fun ProductColorOptionResponse.toCoreProductColorOption() = CoreProductColorOption(
    productId = productId,
    sku = sku,
    color = color.toCoreProductColor()
)

/**
 * useLargeUrl picks the original or the medium URL for every photo. The recommended and
 * shopTheLook lists become null when they are missing or empty, while video becomes an empty list
 * instead. minQty defaults to 1, unitPrices may be null (see toCoreProductUnitPrices), and
 * instructions merge wclInstruction with wclFabricComposition.
 */
fun ProductDetailsResponse.toCoreProductDetails(useLargeUrl: Boolean) = CoreProductDetails(
    productId = productId,
    name = name,
    photos = photos.map { if (useLargeUrl) it.sizes.original else it.sizes.medium },
    firstPhoto = firstPhoto,
    currency = currency,
    regularPrice = regularPrice,
    finalPrice = mobileFinalPrice ?: finalPrice,
    sku = sku,
    sticker = sticker?.toCoreProductSticker(),
    colorOptions = colorOptions.toCoreProductColorOptions(),
    alternativePrices = alternativePrices?.toCoreAlternativePrices(),
    historicPrices = strictOmnibusPrices.toCoreProductHistoricPrices(),
    minQty = minQty ?: 1,
    stickers = stickers?.toCoreCouponStickers(),
    mobileSpecialFromDate = mobileSpecialFromDate,
    mobileSpecialToDate = mobileSpecialToDate,
    htmlDescription = productDescription,
    sizes = sizes.toCoreProductSizes(),
    color = color.toCoreProductColor(),
    instructions = wclInstruction.toCoreProductInstructions(wclFabricComposition),
    htmlReturnsDescription = returnsDescription,
    htmlShippingDescription = shippingDescription,
    sizeTable = sizeTable?.toCoreProductSizeTable(),
    recommended = recommended?.map { it.toCoreShopProduct() }?.ifEmpty { null },
    shopTheLook = shopByLook?.map { it.toCoreShopProduct() }?.ifEmpty { null },
    brand = brand,
    isOnlineExclusive = isOnlineExclusive,
    loyaltyPoints = loyaltyPoints,
    version = version,
    unitPrices = unitPrices.toCoreProductUnitPrices(),
    video = video?.map { it.toVideoGallery() } ?: emptyList()
)

/**
 * historicDiscountPercentage uses historyDiscountPercentage when present. Otherwise it falls back
 * to discountPercentage only if mobileHistory is also null. Example: with the history percentage
 * null and discount 15, a mobileHistory of 20.0 gives null, and a null mobileHistory gives 15.
 */
private fun ProductHistoricPricesResponse.toCoreProductHistoricPrices() =
    CoreProductHistoricPrices(
        finalPrice = mobileFinal,
        regularPrice = mobileRegular,
        historicPrice = mobileHistory,
        discountPercentage = discountPercentage,
        historicDiscountPercentage = historyDiscountPercentage
            ?: discountPercentage.takeIf {
                historyDiscountPercentage == null && mobileHistory == null
            },
        discountSticker = discountSticker?.toCoreDiscountSticker()
    )

/**
 * Each care step is converted only when present, so a missing step stays null.
 */
private fun ProductInstructionResponse.toCoreProductInstruction() = CoreProductInstruction(
    preservation = preservation?.toCoreProductInstructionItem(),
    washing = washing?.toCoreProductInstructionItem(),
    drying = drying?.toCoreProductInstructionItem(),
    bleaching = bleaching?.toCoreProductInstructionItem(),
    ironing = ironing?.toCoreProductInstructionItem()
)

private fun ProductInstructionItemResponse.toCoreProductInstructionItem() =
    CoreProductInstructionItem(
        instruction = instruction,
        vectorImage = vectorImage
    )

/**
 * The receiver is nullable. A null response yields null instructions but still builds the wrapper,
 * and a null fabric composition becomes an empty list.
 */
private fun ProductInstructionsResponse?.toCoreProductInstructions(
    fabricComposition: List<String>?
) = CoreProductInstructions(
    instructions = this?.instructions?.toCoreProductInstruction(),
    fabricCompositions = fabricComposition.orEmpty()
)

/**
 * content is optional: a table can carry only an id and a url.
 */
private fun ProductSizeTableResponse.toCoreProductSizeTable() = CoreProductSizeTable(
    id = id,
    url = url,
    content = content?.toCoreProductSizeTableContent()
)

private fun ProductSizeTableContentResponse.toCoreProductSizeTableContent() =
    CoreProductSizeTableContent(
        title = title,
        tables = tables.toCoreProductSizeTableSections()
    )

/**
 * Public so that size lists can be converted outside product details. Each entry maps one-to-one
 * and the order is kept.
 */
fun List<ProductSizeResponse>.toCoreProductSizes() = map {
    CoreProductSize(
        productId = it.productId,
        sizeName = it.sizeName,
        sizeId = it.sizeId,
        isAvailable = it.isAvailable,
        sku = it.sku
    )
}

/**
 * Public and shared by both the product details and the shop product conversions.
 */
fun ProductStickerResponse.toCoreProductSticker() = CoreProductSticker(
    stickerId = stickerId,
    htmlText = htmlText,
    color = color
)

private fun SecondaryStickerResponse.toCoreSecondarySticker() = CoreSecondarySticker(
    stickerId = stickerId,
    text = text
)

/**
 * A null, empty or whitespace-only icon, such as "  ", becomes null, so only a non-blank icon
 * value is passed on.
 */
private fun SeptenaryCouponStickerResponse.toCoreSeptenaryCouponSticker() =
    CoreSeptenaryCouponSticker(
        stickerId = stickerId,
        color = color,
        text = text,
        backgroundColor = backgroundColor,
        borderColor = borderColor,
        expiredDate = expiredDate,
        version = version,
        icon = icon.takeUnless { it.isNullOrBlank() },
        couponCode = couponCode,
        isAutomaticallyCreated = isAutomaticallyCreated
    )

/**
 * Unlike the details mapping, colorOptions and strictOmnibusPrices may be absent here. Missing
 * color options give an empty list, and missing omnibus prices give null historicPrices. A null
 * hasPdpVideo counts as false, and minQty defaults to 1.
 */
fun ShopProductResponse.toCoreShopProduct() = CoreShopProduct(
    productId = productId.toLong(),
    name = name,
    photos = photos,
    firstPhoto = firstPhoto,
    currency = currency,
    regularPrice = regularPrice,
    finalPrice = mobileFinalPrice ?: finalPrice,
    sku = sku,
    sticker = sticker?.toCoreProductSticker(),
    colorOptions = colorOptions?.toCoreProductColorOptions().orEmpty(),
    alternativePrices = alternativePrices?.toCoreAlternativePrices(),
    historicPrices = strictOmnibusPrices?.toCoreProductHistoricPrices(),
    minQty = minQty ?: 1,
    stickers = stickers?.toCoreCouponStickers(),
    version = version,
    brand = brand,
    hasPdpVideo = hasPdpVideo == true
)

/**
 * Size tables nest sections, then rows, and each level keeps the response order.
 */
private fun List<ProductSizeTableSectionResponse>.toCoreProductSizeTableSections() =
    map { it.toCoreProductSizeTableSection() }

private fun ProductSizeTableSectionResponse.toCoreProductSizeTableSection() =
    CoreProductSizeTableSection(
        name = name,
        image = image,
        rows = rows.toCoreProductSizeTableRows()
    )

private fun List<ProductSizeTableRowResponse>.toCoreProductSizeTableRows() =
    map { it.toCoreProductSizeTableRow() }

/**
 * Copies the row name and its values as they are, with no filtering.
 */
private fun ProductSizeTableRowResponse.toCoreProductSizeTableRow() = CoreProductSizeTableRow(
    name = name,
    values = values
)

/**
 * Copies both the light and the dark variants of every colour and icon, one output per input, in
 * order.
 */
private fun List<TextTagSticker>.toCoreTextTagStickers() = map {
    CoreTextTagSticker(
        stickerId = it.stickerId,
        iconUrl = it.iconUrl,
        iconUrlDark = it.iconUrlDark,
        text = it.text,
        backgroundColor = it.backgroundColor,
        backgroundColorDark = it.backgroundColorDark,
        textColor = it.textColor,
        textColorDark = it.textColorDark,
        borderColor = it.borderColor,
        borderColorDark = it.borderColorDark
    )
}

/**
 * Unit prices are built only when mobileUnitPrice is positive. A mobileUnitPrice of 0 or below
 * gives null, even if the other fields hold data.
 */
private fun ProductUnitPrices.toCoreProductUnitPrices() = if (mobileUnitPrice > 0) {
    CoreProductUnitPrices(
        unitPrice = unitPrice,
        formattedUnitPrice = formattedUnitPrice,
        mobileUnitPrice = mobileUnitPrice,
        formattedMobileUnitPrice = formattedMobileUnitPrice,
        measurementUnit = measurementUnit
    )
} else {
    null
}

/**
 * The response's filePath becomes the gallery url, and position is passed through unchanged.
 */
private fun VideoResponse.toVideoGallery() = VideoGallery(
    url = filePath,
    position = position
)

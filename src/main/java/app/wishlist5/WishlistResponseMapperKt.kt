/*
 * Maps a wishlist API product response, with its nested sticker, prices and colour, into
 * CoreWishlistProduct. Private helpers convert each nested response. Only toWishlistProduct is
 * public; it calls a helper only when that nested part is present and otherwise leaves the field
 * null. Final prices prefer the mobile value whenever one is present.
 */
package app.wishlist5

import com.weltetro.wishlist.api.response.WishlistProductAlternativePricesResponse
import com.weltetro.wishlist.api.response.WishlistProductColorResponse
import com.weltetro.wishlist.api.response.WishlistProductDiscountStickerResponse
import com.weltetro.wishlist.api.response.WishlistProductHistoricPricesResponse
import com.weltetro.wishlist.api.response.WishlistProductResponse
import com.weltetro.wishlist.api.response.WishlistProductStickerResponse
import com.prirovan.core.data.CoreAlternativePrices
import com.prirovan.core.data.CoreDiscountSticker
import com.prirovan.core.data.CoreProductColor
import com.prirovan.core.data.CoreProductHistoricPrices
import com.prirovan.core.data.CoreProductSticker
import com.prirovan.core.data.CoreWishlistProduct

/**
 * The discount, colour and sticker helpers copy their fields one-to-one without fallbacks.
 */
private fun WishlistProductDiscountStickerResponse.toDiscountSticker() = CoreDiscountSticker(
    text = text,
    color = color,
    backgroundColor = backgroundColor
)

/**
 * The unit price takes unitRegularPrice first and then unitFinalPrice. The regular price falls
 * back from mobileRegularPrice to regularPrice to finalPrice. For example, with only finalPrice =
 * 10, both finalPrice and regularPrice become 10.
 */
private fun WishlistProductAlternativePricesResponse.toAlternativePrices() = with(this) {
    CoreAlternativePrices(
        currency = currency,
        finalPrice = mobileFinalPrice ?: finalPrice,
        unitPrice = unitRegularPrice ?: unitFinalPrice,
        regularPrice = mobileRegularPrice ?: regularPrice ?: finalPrice
    )
}

private fun WishlistProductColorResponse.toProductColor() = CoreProductColor(
    name = name,
    photo = photo,
    cssName = cssName
)

/**
 * Only the mobile price fields are used here. When mobileHistory is null, historicPrice falls back
 * to mobileRegular.
 */
private fun WishlistProductHistoricPricesResponse.toHistoricPrices() = with(this) {
    // historicDiscountPercentage uses historyDiscountPercentage when it is set. If it is null, the
    // result depends on mobileHistory. With discountPercentage = 20 and mobileHistory null, the
    // result is 20. With mobileHistory set, the result stays null.
    CoreProductHistoricPrices(
        finalPrice = mobileFinal,
        regularPrice = mobileRegular,
        historicPrice = mobileHistory ?: mobileRegular,
        discountPercentage = discountPercentage,
        historicDiscountPercentage = historyDiscountPercentage
            ?: if (mobileHistory == null) discountPercentage else historyDiscountPercentage,
        discountSticker = discountSticker?.toDiscountSticker()
    )
}

private fun WishlistProductStickerResponse.toProductSticker() = CoreProductSticker(
    stickerId = stickerId,
    htmlText = htmlText,
    color = color
)

/**
 * regularPrice is taken without a mobile override. minQty falls back to 1 when absent. isAvailable
 * comes from isSaleable, and historicPrices from strictOmnibusPrices. colorOptions is always set
 * to an empty list.
 */
fun WishlistProductResponse.toWishlistProduct(): CoreWishlistProduct {
    return CoreWishlistProduct(
        productId = this.productId,
        name = this.name,
        photos = this.photos,
        firstPhoto = this.firstPhoto,
        currency = this.currency,
        regularPrice = this.regularPrice,
        finalPrice = this.mobileFinalPrice ?: this.finalPrice,
        sku = this.sku,
        sticker = this.sticker?.toProductSticker(),
        colorOptions = emptyList(),
        alternativePrices = this.alternativePrices?.toAlternativePrices(),
        historicPrices = this.strictOmnibusPrices?.toHistoricPrices(),
        minQty = this.minQty ?: 1,
        isAvailable = this.isSaleable,
        color = this.color?.toProductColor()
    )
}

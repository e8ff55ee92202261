/*
 * Converts campaign API responses into core data models through extension functions.
 * Recommendation responses become shop products, a slot map by SKU, a template type and a
 * campaign. Low-stock responses become a campaign, optional sticker options and a map of flagged
 * products. Every response that carries a campaign goes through toCoreCampaign, and the option
 * mappers return null rather than fail when required fields are missing.
 */
package app.mapping

import app.data.CoreCartLowStock
import app.data.CoreCartLowStockOptions
import app.data.CoreMultiRecommendations
import app.data.CoreRecommendations
import com.weltetro.dy.campaign.api.response.AlternativePricesResponse
import com.weltetro.dy.campaign.api.response.CampaignResponse
import com.weltetro.dy.campaign.api.response.CartLowStockOptionsResponse
import com.weltetro.dy.campaign.api.response.CartLowStockResponse
import com.weltetro.dy.campaign.api.response.DiscountStickerResponse
import com.weltetro.dy.campaign.api.response.HistoricPricesResponse
import com.weltetro.dy.campaign.api.response.ItemRecommendations
import com.weltetro.dy.campaign.api.response.MultiRecommendationsResponse
import com.weltetro.dy.campaign.api.response.PdpLowStockOptionsResponse
import com.weltetro.dy.campaign.api.response.PdpLowStockResponse
import com.weltetro.dy.campaign.api.response.RecommendationsResponse
import com.prirovan.core.data.CoreAlternativePrices
import com.prirovan.core.data.CoreCampaign
import com.prirovan.core.data.CoreCartLowStockStickerType
import com.prirovan.core.data.CoreDiscountSticker
import com.prirovan.core.data.CorePdpLowStock
import com.prirovan.core.data.CorePdpLowStockOptions
import com.prirovan.core.data.CoreProductHistoricPrices
import com.prirovan.core.data.CoreShopProduct
import com.prirovan.core.data.CoreTemplateType

/**
 * Mobile prices take precedence. regularPrice walks four fields, so with both regular prices null
 * and mobileFinalPrice 9.99 it equals the final price, 9.99. unitPrice prefers unitRegularPrice
 * over unitFinalPrice.
 */
internal fun AlternativePricesResponse.toCoreAlternativePrices(): CoreAlternativePrices {
    return CoreAlternativePrices(
        currency = currency,
        finalPrice = mobileFinalPrice ?: finalPrice,
        unitPrice = unitRegularPrice ?: unitFinalPrice,
        regularPrice = mobileRegularPrice ?: regularPrice ?: mobileFinalPrice ?: finalPrice
    )
}

/**
 * Mostly a field-for-field copy. A null apiSelectorName becomes an empty string, campaign is
 * stored as campaignName and controlGroup as isControlGroup.
 */
internal fun CampaignResponse.toCoreCampaign(): CoreCampaign {
    return CoreCampaign(
        id = id,
        variationId = variationId,
        decisionId = decisionId,
        name = name,
        title = title,
        campaignName = campaign,
        variation = variation,
        experience = experience,
        apiSelectorName = apiSelectorName ?: "",
        type = type,
        isControlGroup = controlGroup
    )
}

/**
 * Matching is exact, so null or any unlisted value such as "slides-3" yields NONE.
 */
private fun String?.toCoreTemplateType(): CoreTemplateType = when (this) {
    "slides-2" -> CoreTemplateType.SLIDES_2
    "grid" -> CoreTemplateType.GRID
    "slides-2.5" -> CoreTemplateType.SLIDES_2_5
    else -> CoreTemplateType.NONE
}

/**
 * Any value other than the two listed, including different casing, yields UNKNOWN.
 */
internal fun String.toCartLowStockStickerType(): CoreCartLowStockStickerType = when (this) {
    "border" -> CoreCartLowStockStickerType.BORDER
    "gradient" -> CoreCartLowStockStickerType.GRADIENT
    else -> CoreCartLowStockStickerType.UNKNOWN
}

/**
 * Only products flagged lowStock are kept, so every map value is true. Keys are product ids turned
 * into strings, and a repeated id keeps only its last entry. options can be null.
 */
internal fun CartLowStockResponse.toCoreCartLowStock(): CoreCartLowStock = CoreCartLowStock(
    campaign = campaign.toCoreCampaign(),
    options = data.options.toCoreCartLowStockOptions(),
    products = data.lowStockProducts.filter { it.lowStock }.associate { it.productId.toString() to it.lowStock }
)

internal fun CartLowStockOptionsResponse.toCoreCartLowStockOptions(): CoreCartLowStockOptions? {
    // text, textColor, both background colors and style are all required; borderColor alone may be
    // absent. The !! repeats these checks because the compiler does not smart-cast the properties
    // here.
    return if (text != null && bgColorStart != null && bgColorEnd != null && style != null && textColor != null) {
        CoreCartLowStockOptions(
            text = text!!,
            textColor = textColor!!,
            backgroundColorStart = bgColorStart!!,
            backgroundColorEnd = bgColorEnd!!,
            borderColor = borderColor,
            style = style!!.toCartLowStockStickerType()
        )
    } else {
        null
    }
}

/**
 * Same filtering as the cart variant, but the product id is used as the key without conversion.
 */
internal fun PdpLowStockResponse.toCorePdpLowStock(): CorePdpLowStock = CorePdpLowStock(
    campaign = campaign.toCoreCampaign(),
    options = data.options.toCorePdpLowStockOptions(),
    products = data.lowStockProducts.filter { it.lowStock }.associate { it.productId to it.lowStock }
)

internal fun PdpLowStockOptionsResponse.toCorePdpLowStockOptions(): CorePdpLowStockOptions? {
    // Only textLastTerms and textColor are required. A missing displayLowStockBar becomes false,
    // and progressbarColor may stay null.
    return if (textLastTerms != null && textColor != null) {
        CorePdpLowStockOptions(
            displayLowStockBar = displayLowStockBar ?: false,
            textLastTerms = textLastTerms!!,
            textColor = textColor!!,
            progressbarColor = progressbarColor
        )
    } else {
        null
    }
}

/**
 * When mobileHistory is null, historicPrice falls back to mobileRegular.
 */
private fun HistoricPricesResponse.toCoreHistoricPrices(): CoreProductHistoricPrices {
    return CoreProductHistoricPrices(
        finalPrice = mobileFinal,
        regularPrice = mobileRegular,
        historicPrice = mobileHistory ?: mobileRegular,
        discountPercentage = discountPercentage,
        // Falls back to the current discount only when no history data is present at all
        historicDiscountPercentage = if (historyDiscountPercentage == null && mobileHistory == null) {
            discountPercentage
        } else {
            // If mobileHistory exists but historyDiscountPercentage is null, the result stays null
            // and does not fall back to discountPercentage.
            historyDiscountPercentage
        },
        discountSticker = discountSticker?.toDiscountSticker()
    )
}

private fun DiscountStickerResponse.toDiscountSticker(): CoreDiscountSticker = CoreDiscountSticker(
    backgroundColor = backgroundColor,
    color = color,
    text = text
)

/**
 * Each item yields one product with a single photo. regularPrice falls back to price, so an item
 * priced 19.9 without a regular price gets 19.9 for both. minQty defaults to 1, and there is no
 * sticker and there are no color options.
 */
internal fun List<ItemRecommendations>.toCoreShopProducts(): List<CoreShopProduct> = map { item ->
    CoreShopProduct(
        productId = item.id,
        name = item.name,
        photos = listOf(item.imageUrl),
        firstPhoto = item.imageUrl,
        currency = item.currency,
        regularPrice = item.regularPrice?.toDouble() ?: item.price.toDouble(),
        finalPrice = item.price.toDouble(),
        sku = item.sku,
        sticker = null,
        colorOptions = emptyList(),
        alternativePrices = item.alternativePrices?.toCoreAlternativePrices(),
        historicPrices = item.strictOmnibusPrices?.toCoreHistoricPrices(),
        minQty = item.minQty ?: 1,
        version = null
    )
}

/**
 * Each inner recommendations entry maps its own campaign, alongside the outer campaign.
 */
internal fun MultiRecommendationsResponse.toCoreMultiRecommendations(): CoreMultiRecommendations = CoreMultiRecommendations(
    recommendationsList = recommendationsList.map { it.toCoreRecommendations() },
    campaign = campaign.toCoreCampaign()
)

/**
 * slotIds is keyed by SKU, and when SKUs repeat the last item's slotId wins.
 */
internal fun RecommendationsResponse.toCoreRecommendations(): CoreRecommendations = CoreRecommendations(
    products = recommendations.toCoreShopProducts(),
    slotIds = recommendations.associate { it.sku to it.slotId },
    template = template.toCoreTemplateType(),
    campaign = campaign.toCoreCampaign()
)

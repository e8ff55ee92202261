package app.data

import com.prirovan.core.data.CoreCampaign

/**
 * The cart's low-stock campaign: products maps a simple product id to its low-stock flag.
 */
data class CartLowStock(
    val campaign: CoreCampaign,
    val options: CoreCartLowStockOptions?,
    val products: Map<Long, Boolean>,
)

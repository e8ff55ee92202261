package app.data

import com.prirovan.core.data.CoreCampaign

/**
 * Options may be null. Products are keyed by string; only low-stock products are listed.
 */
data class CoreCartLowStock(
    val campaign: CoreCampaign,
    val options: CoreCartLowStockOptions?,
    val products: Map<String, Boolean>,
)

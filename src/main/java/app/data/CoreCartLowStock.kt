package app.data

import com.prirovan.core.data.CoreCampaign
import com.prirovan.core.data.CoreShopProduct

/**
 * Options may be null. Products are keyed by string.
 */
data class CoreCartLowStock(
    val campaign: CoreCampaign,
    val options: CoreCartLowStockOptions?,
    val products: Map<String, CoreShopProduct>,
)

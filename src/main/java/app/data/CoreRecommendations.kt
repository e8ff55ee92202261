/*
 * Groups recommended products with their slot ids, whose values may be null, and their template
 * type and campaign into one immutable value.
 */
package app.data

import com.prirovan.core.data.CoreCampaign
import com.prirovan.core.data.CoreShopProduct
import com.prirovan.core.data.CoreTemplateType

data class CoreRecommendations(
    val products: List<CoreShopProduct>,
    val slotIds: Map<String, String?>,
    val template: CoreTemplateType,
    val campaign: CoreCampaign
)

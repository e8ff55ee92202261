/*
 * Groups several recommendation lists under one shared campaign.
 */
package app.data

import com.prirovan.core.data.CoreCampaign

data class CoreMultiRecommendations(
    val recommendationsList: List<CoreRecommendations>,
    val campaign: CoreCampaign
)

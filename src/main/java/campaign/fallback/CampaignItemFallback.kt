package campaign.fallback

import com.weltetro.dy.campaign.api.response.CampaignItemResponse

/**
 * What a campaign item of a type the app does not know reads as: nothing (null), so a new item
 * type of the back end leaves the others readable.
 */
val CampaignItemFallback: CampaignItemResponse? = null

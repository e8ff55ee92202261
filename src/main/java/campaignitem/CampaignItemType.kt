package campaignitem

/**
 * The `type` of a campaign item, one per CampaignItemResponse subtype (see addCampaignItemTypes).
 */
enum class CampaignItemType {
    CART_RECOMMENDATIONS,
    WISHLIST_RECOMMENDATIONS,
    RUSH_TIMER,
    RECOMMENDED_CATEGORIES,
    DASHBOARD_RECOMMENDATIONS
}

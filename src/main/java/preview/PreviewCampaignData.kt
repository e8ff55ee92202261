/*
 * Carries two optional preview strings for a campaign.
 */
package preview

data class PreviewCampaignData(
    val dyPreviewSelector: String?,
    val dyApiPreview: String?,
)

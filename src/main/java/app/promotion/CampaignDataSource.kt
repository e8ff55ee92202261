package app.promotion

import com.weltetro.dy.campaign.api.response.CartLowStockResponse
import com.weltetro.dy.campaign.api.response.MultiRecommendationsResponse
import com.weltetro.dy.campaign.api.response.PdpLowStockResponse
import com.weltetro.dy.campaign.api.response.RecommendationsResponse
import preview.PreviewCampaignData

/**
 * Fetches the campaign responses that CampaignRepositoryImpl maps; DyCampaignDataSource implements
 * it over CampaignService. setContext keeps the preview data sent with each later fetch.
 */
interface CampaignDataSource {
    fun setContext(previewCampaignData: PreviewCampaignData?)

    suspend fun fetchCartLowStock(apy: String): CartLowStockResponse

    suspend fun fetchMultiRecommendations(apy: String): MultiRecommendationsResponse

    suspend fun fetchRecommendations(apy: String): RecommendationsResponse

    suspend fun fetchPdpLowStock(sku: String, apy: String): PdpLowStockResponse
}

/*
 * Implements PromotionService by fetching raw campaign responses from a CampaignDataSource and
 * converting each through a transformer supplied at construction. Each getter passes its keys
 * straight to the matching fetch, then returns whatever its transformer yields, so callers pick
 * the result types. markAsSeen writes context to the same source.
 */
package campaign

import com.weltetro.dy.campaign.api.response.CartLowStockResponse
import com.weltetro.dy.campaign.api.response.MultiRecommendationsResponse
import com.weltetro.dy.campaign.api.response.PdpLowStockResponse
import com.weltetro.dy.campaign.api.response.RecommendationsResponse
import preview.PreviewCampaignData
import app.promotion.CampaignDataSource
import app.promotion.PromotionService

/**
 * The four type parameters are bound only through the transformer lambdas, so one class serves
 * whatever model types the caller's transformers produce.
 */
class CampaignRepositoryImpl<Recommendation, MultiRecommendations, CartLowStock, PdpLowStock>(
    private val campaignRepository: CampaignDataSource,
    private val recommendationsTransformer: (RecommendationsResponse) -> Recommendation?,
    private val multiRecommendationsTransformer: (MultiRecommendationsResponse) -> MultiRecommendations?,
    private val cartLowStockTransformer: (CartLowStockResponse) -> CartLowStock?,
    private val pdpLowStockTransformer: (PdpLowStockResponse) -> PdpLowStock?,
    private val rushTimerTransformer: Function1<*, *>,
    private val scratchCardTransformer: Function1<*, *>,
    private val cartReminderTransformer: Function1<*, *>,
    private val pdpFastSellingTransformer: Function1<*, *>,
    private val campaignsTransformer: Function1<*, *>
) : PromotionService {

    /**
     * Exceptions from the fetch reach the caller unchanged, and a null from the transformer
     * becomes the result.
     */
    override suspend fun getCartLowStock(apy: String): CartLowStock? =
        cartLowStockTransformer(
            campaignRepository.fetchCartLowStock(apy)
        )

    override suspend fun getMultiRecommendations(apy: String): MultiRecommendations? =
        multiRecommendationsTransformer(
            campaignRepository.fetchMultiRecommendations(apy)
        )

    override suspend fun getRecommendations(apy: String): Recommendation? =
        recommendationsTransformer(
            campaignRepository.fetchRecommendations(apy)
        )

    /**
     * sku goes before apy, matching fetchPdpLowStock.
     */
    override suspend fun getPdpLowStock(sku: String, apy: String): PdpLowStock? =
        pdpLowStockTransformer(
            campaignRepository.fetchPdpLowStock(sku, apy)
        )

    override fun markAsSeen(type: String?, id: String?) {
        // A null type or id is wrapped as is, with no check.
        campaignRepository.setContext(PreviewCampaignData(type, id))
    }
}

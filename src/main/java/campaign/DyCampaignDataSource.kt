/*
 * Fetches campaign responses from a CampaignService and attaches the current preview selector and
 * API preview values to every request. setContext replaces those values. Each fetch reads context
 * when it runs, so a change affects only requests started afterwards. Every fetch funnels any
 * failure into its own exception type, so callers catch one type per operation.
 */
package campaign

import com.weltetro.dy.campaign.api.response.CartLowStockResponse
import com.weltetro.dy.campaign.api.response.MultiRecommendationsResponse
import com.weltetro.dy.campaign.api.response.PdpLowStockResponse
import com.weltetro.dy.campaign.api.response.RecommendationsResponse
import com.weltetro.dy.common.exception.GetCartLowStockException
import com.weltetro.dy.common.exception.GetMultiRecommendationsException
import com.weltetro.dy.common.exception.GetPdpLowStockException
import com.weltetro.dy.common.exception.GetRecommendationsException
import campaign.network.CampaignService
import preview.PreviewCampaignData
import app.promotion.CampaignDataSource

class DyCampaignDataSource(
    private val dyApi: CampaignService
) : CampaignDataSource {

    // Preview values passed along with every request; null when no preview is set
    var context: PreviewCampaignData? = null
        /**
         * Only setContext can change the context, which keeps the CampaignDataSource method the
         * single way in.
         */
        private set

    /**
     * Passing null clears the preview, so later requests send null for both preview fields.
     */
    override fun setContext(previewCampaignData: PreviewCampaignData?) {
        context = previewCampaignData
    }

    override suspend fun fetchCartLowStock(apy: String): CartLowStockResponse =
        try {
            // apy goes out as productIds here but as sku in the two recommendation fetches.
            dyApi.fetchCartLowStock(
                productIds = apy,
                dyPreviewSelector = context?.dyPreviewSelector,
                dyApiPreview = context?.dyApiPreview
            )
        } catch (e: Throwable) {
            // An exception already of this operation's type is rethrown as is, so it is never
            // wrapped twice. Any other Throwable becomes the cause of a new
            // GetCartLowStockException.
            throw when (e) {
                is GetCartLowStockException -> e
                else -> GetCartLowStockException(e)
            }
        }

    override suspend fun fetchMultiRecommendations(apy: String): MultiRecommendationsResponse =
        try {
            dyApi.fetchMultiRecommendations(
                sku = apy,
                dyPreviewSelector = context?.dyPreviewSelector,
                dyApiPreview = context?.dyApiPreview
            )
        } catch (e: Throwable) {
            throw when (e) {
                is GetMultiRecommendationsException -> e
                else -> GetMultiRecommendationsException(e)
            }
        }

    override suspend fun fetchRecommendations(apy: String): RecommendationsResponse =
        try {
            dyApi.fetchRecommendations(
                sku = apy,
                dyPreviewSelector = context?.dyPreviewSelector,
                dyApiPreview = context?.dyApiPreview
            )
        } catch (e: Throwable) {
            throw when (e) {
                is GetRecommendationsException -> e
                else -> GetRecommendationsException(e)
            }
        }

    override suspend fun fetchPdpLowStock(sku: String, apy: String): PdpLowStockResponse =
        try {
            // This is the only fetch that sends two identifiers: sku as sku and apy as productIds.
            dyApi.fetchPdpLowStock(
                sku = sku,
                productIds = apy,
                dyPreviewSelector = context?.dyPreviewSelector,
                dyApiPreview = context?.dyApiPreview
            )
        } catch (e: Throwable) {
            // The same rethrow-or-wrap rule applies, so callers see only GetPdpLowStockException
            // from this fetch.
            throw when (e) {
                is GetPdpLowStockException -> e
                else -> GetPdpLowStockException(e)
            }
        }
}

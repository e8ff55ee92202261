package campaign.network

import campaign.fallback.CampaignItemFallback
import com.weltetro.dy.campaign.api.response.CampaignItemResponse
import com.weltetro.dy.campaign.api.response.CartRecommendations
import com.weltetro.dy.campaign.api.response.DashboardRecommendations
import com.weltetro.dy.campaign.api.response.RecommendedCategories
import com.weltetro.dy.campaign.api.response.RushTimer
import com.weltetro.dy.campaign.api.response.WishlistRecommendations
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

/**
 * Adds a polymorphic JSON adapter for [CampaignItemResponse] to this Moshi builder.
 *
 * This allows Moshi to deserialize campaign item responses based on their `type` field.
 *
 * @receiver The Moshi builder to which the adapter will be added.
 * @return The same Moshi builder with campaign item types added.
 */
fun Moshi.Builder.addCampaignItemTypes(): Moshi.Builder {
    // Each subtype is paired with the string expected in the JSON `type` field. A new
    // CampaignItemResponse subtype needs its own entry here, and the strings must match the values
    // sent exactly.
    add(
        PolymorphicJsonAdapterFactory.of(CampaignItemResponse::class.java, "type")
            .withSubtype(CartRecommendations::class.java, "CART_RECOMMENDATIONS")
            .withSubtype(
                WishlistRecommendations::class.java,
                "WISHLIST_RECOMMENDATIONS",
            )
            .withSubtype(RushTimer::class.java, "RUSH_TIMER")
            .withSubtype(
                RecommendedCategories::class.java,
                "RECOMMENDED_CATEGORIES",
            )
            .withSubtype(
                DashboardRecommendations::class.java,
                "DASHBOARD_RECOMMENDATIONS",
            )
            .withDefaultValue(CampaignItemFallback),
    )
    // Returning the same builder lets callers keep chaining builder calls.
    return this
}

/*
 * Reads and writes MultiRecommendationsResponse as a JSON object whose data key holds the
 * recommendation list and whose campaign key holds the campaign. fromJson matches each key against
 * options and hands its value to the list adapter or the campaign adapter, both built once from
 * the Moshi instance. toJson writes the two keys back in a fixed order with the same adapters.
 */
package com.weltetro.dy.campaign.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MultiRecommendationsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MultiRecommendationsResponse>() {
    /**
     * The order here fixes the indices selectName returns: data is 0 and campaign is 1, matching
     * the when branches below, so the two must be reordered together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "campaign")

    private val recommendationsListAdapter: JsonAdapter<List<RecommendationsResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java, RecommendationsResponse::class.java), emptySet(), "recommendationsList")

    private val campaignAdapter: JsonAdapter<CampaignResponse> = moshi.adapter(CampaignResponse::class.java, emptySet(), "campaign")

    override fun fromJson(reader: JsonReader): MultiRecommendationsResponse {
        reader.beginObject()
        var recommendationsList: List<RecommendationsResponse>? = null
        var campaign: CampaignResponse? = null
        while (reader.hasNext()) {
            // An unknown key gives -1 and is skipped along with its whole value; a repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    recommendationsList = recommendationsListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recommendationsList", "data", reader)
                }
                1 -> {
                    campaign = campaignAdapter.fromJson(reader) ?: throw Util.unexpectedNull("campaign", "campaign", reader)
                }
            }
        }
        reader.endObject()
        // This runs only after the closing brace, so an absent key is reported as missingProperty,
        // while an explicit JSON null was already rejected as unexpectedNull inside the loop.
        return MultiRecommendationsResponse(recommendationsList ?: throw Util.missingProperty("recommendationsList", "data", reader), campaign ?: throw Util.missingProperty("campaign", "campaign", reader))
    }

    override fun toJson(writer: JsonWriter, value: MultiRecommendationsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        recommendationsListAdapter.toJson(writer, value.recommendationsList)
        writer.name("campaign")
        campaignAdapter.toJson(writer, value.campaign)
        writer.endObject()
    }

    override fun toString(): String = buildString(50) { append("GeneratedJsonAdapter(").append("MultiRecommendationsResponse").append(')') }
}

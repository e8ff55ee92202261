/*
 * Reads and writes the two-key response object that holds a campaign and its scratch-card data.
 * fromJson hands each value to the adapter Moshi returns for its type; both adapters are fetched
 * once in the constructor. The response is built only after both keys have been seen with non-null
 * values. toJson writes campaign and then data, always in that order.
 */
package com.weltetro.dy.campaign.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class ScratchCardResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ScratchCardResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("campaign", "data")
    private val campaignAdapter: JsonAdapter<CampaignResponse> = moshi.adapter(CampaignResponse::class.java,
        emptySet(), "campaign")
    private val dataAdapter: JsonAdapter<ScratchCardData> = moshi.adapter(ScratchCardData::class.java,
        emptySet(), "data")
    override fun fromJson(reader: JsonReader): ScratchCardResponse {
        reader.beginObject()
        var campaign: CampaignResponse? = null
        var data_: ScratchCardData? = null
        while (reader.hasNext()) {
            // Key order in the input does not matter. Unknown keys are skipped together with their
            // values, and a repeated key keeps the last value read.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val campaign_ = campaignAdapter.fromJson(reader)
                    campaign = campaign_ ?: throw Util.unexpectedNull("campaign", "campaign", reader)
                }
                1 -> {
                    val data_0 = dataAdapter.fromJson(reader)
                    // A literal null for data throws immediately, while a missing data key fails
                    // only after the loop, through missingProperty.
                    data_ = data_0 ?: throw Util.unexpectedNull("data_", "data", reader)
                }
            }
        }
        reader.endObject()
        return ScratchCardResponse(
            campaign = campaign ?: throw Util.missingProperty("campaign", "campaign", reader),
            data = data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ScratchCardResponse?) {
        // A null value is refused; wrap the adapter with nullSafe() to emit JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("campaign")
        campaignAdapter.toJson(writer, value_.campaign)
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String {
        // 41 is the exact length: 21 characters for the prefix, 19 for the type name and one for
        // the parenthesis.
        return StringBuilder(41).apply {
            append("GeneratedJsonAdapter(")
            append("ScratchCardResponse")
            append(')')
        }.toString()
    }
}

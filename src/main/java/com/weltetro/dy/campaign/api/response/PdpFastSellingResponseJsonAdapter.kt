/*
 * Reads and writes PdpFastSellingResponse as a JSON object with the keys campaign and data. Each
 * value is handed to the adapter for its own type, and both adapters are obtained once from the
 * Moshi instance at construction. fromJson stores matched values in locals, skips other keys, and
 * requires both values to be present and non-null.
 */
package com.weltetro.dy.campaign.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PdpFastSellingResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PdpFastSellingResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("campaign", "data")

    private val campaignAdapter: JsonAdapter<CampaignResponse> = moshi.adapter(CampaignResponse::class.java, emptySet(), "campaign")

    private val dataAdapter: JsonAdapter<PdpFastSellingData> = moshi.adapter(PdpFastSellingData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): PdpFastSellingResponse {
        reader.beginObject()
        var campaign: CampaignResponse? = null
        // Index 1 of options maps the JSON key data onto this local, and error messages name it
        // data_ alongside the JSON key.
        var data_: PdpFastSellingData? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    campaign = campaignAdapter.fromJson(reader) ?: throw Util.unexpectedNull("campaign", "campaign", reader)
                }
                1 -> {
                    data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                }
            }
        }
        reader.endObject()
        // Both checks run after endObject, so an empty body {} fails on campaign first, because
        // campaign is checked before data_.
        return PdpFastSellingResponse(campaign ?: throw Util.missingProperty("campaign", "campaign", reader), data_ ?: throw Util.missingProperty("data_", "data", reader))
    }

    override fun toJson(writer: JsonWriter, value: PdpFastSellingResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("campaign")
        campaignAdapter.toJson(writer, value.campaign)
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(").append("PdpFastSellingResponse").append(')') }
}

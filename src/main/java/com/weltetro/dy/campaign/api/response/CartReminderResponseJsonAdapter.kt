/*
 * Converts CartReminderResponse to and from a JSON object with two required keys, campaign and
 * data. Each key goes through an adapter that Moshi supplies for its type; the adapter is fetched
 * once at construction and reused on every call. fromJson collects the values in locals and builds
 * the response only after endObject. A null or absent key therefore throws an error naming the
 * property instead of returning a half-filled object.
 */
package com.weltetro.dy.campaign.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

internal class CartReminderResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CartReminderResponse>() {
    /**
     * Index order matters: campaign is 0 and data is 1, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("campaign", "data")

    private val campaignAdapter: JsonAdapter<CampaignResponse> =
        moshi.adapter(
            CampaignResponse::class.java,
            emptySet(),
            "campaign"
        )

    private val dataAdapter: JsonAdapter<CartReminderData> =
        moshi.adapter(
            CartReminderData::class.java,
            emptySet(),
            "data"
        )

    /**
     * 42 is the exact output length: 21 characters for the prefix, 20 for CartReminderResponse and
     * 1 for the bracket.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(")
        append("CartReminderResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): CartReminderResponse {
        var campaign: CampaignResponse? = null
        var data: CartReminderData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    campaign =
                        campaignAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "campaign",
                            "campaign",
                            reader
                        )
                }
                1 -> {
                    data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "data_",
                        "data",
                        reader
                    )
                }
                else -> {
                    // selectName returns -1 for an unknown key without consuming it, so both the
                    // name and its whole value must be skipped before the loop continues.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CartReminderResponse(
            campaign = campaign ?: throw Util.missingProperty(
                "campaign",
                "campaign",
                reader
            ),
            data = data ?: throw Util.missingProperty(
                "data_",
                "data",
                reader
            )
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CartReminderResponse?,
    ) {
        // Null input is refused; callers that need null support wrap this adapter with nullSafe.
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
}

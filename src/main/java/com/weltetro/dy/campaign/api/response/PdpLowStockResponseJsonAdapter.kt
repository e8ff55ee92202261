/*
 * Converts PdpLowStockResponse to and from a JSON object with two required members, campaign and
 * data, each handed to the Moshi adapter for its own type. fromJson collects both while scanning
 * the object and builds the result only after the closing brace, so a missing member is found only
 * once the whole object has been read.
 */
package com.weltetro.dy.campaign.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

/**
 * JSON adapter for `PdpLowStockResponse`.
 */
class PdpLowStockResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PdpLowStockResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("campaign", "data")

  private val campaignAdapter: JsonAdapter<CampaignResponse> = moshi.adapter(CampaignResponse::class.java, emptySet(), "campaign")

  private val dataAdapter: JsonAdapter<PdpLowStockDataResponse> = moshi.adapter(PdpLowStockDataResponse::class.java, emptySet(),
      "data")

  /**
   * 41 is the exact length: 21 prefix characters, 19 for PdpLowStockResponse and one parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("PdpLowStockResponse").append(')')
      }

  override fun toJson(writer: JsonWriter, value_: PdpLowStockResponse?)
      {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
      writer.name("campaign")
      campaignAdapter.toJson(writer, value_.campaign)
      writer.name("data")
      dataAdapter.toJson(writer, value_.`data`)
      writer.endObject()
      }

  override fun fromJson(reader: JsonReader): PdpLowStockResponse {
    reader.beginObject()
      var campaign: CampaignResponse? = null
      var data: PdpLowStockDataResponse? = null
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
            // An explicit JSON null for campaign is rejected at once with a JsonDataException
            // carrying the reader's path, instead of waiting for the end of the object.
            campaign = campaignAdapter.fromJson(reader) ?: throw Util.unexpectedNull("campaign",
                "campaign", reader)
          }
          1 -> {
            data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
          }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
    reader.endObject()
      // A local is still null if its key never appeared, and missingProperty then throws, so an
      // object holding only campaign fails on data.
      return PdpLowStockResponse(
          campaign = campaign ?: throw Util.missingProperty("campaign", "campaign",
          reader),
          `data` = data ?: throw Util.missingProperty("data_", "data", reader)
      )
      }
}

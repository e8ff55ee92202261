/*
 * Converts CartLowStockResponse to and from JSON with Moshi, nesting the adapters for
 * CampaignResponse and CartLowStockData obtained at construction. fromJson reads "campaign" and
 * "data" in any order. It then rejects the object if either was missing or null, so a failure
 * inside the nested data adapter surfaces through this call.
 */
package com.weltetro.dy.campaign.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CartLowStockResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CartLowStockResponse>() {
  /**
   * Index 0 is "campaign" and index 1 is "data", the same numbers the when branches test.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("campaign", "data")

  private val campaignResponseAdapter: JsonAdapter<CampaignResponse> = moshi.adapter(CampaignResponse::class.java, emptySet(),
      "campaign")

  private val cartLowStockDataAdapter: JsonAdapter<CartLowStockData> = moshi.adapter(CartLowStockData::class.java, emptySet(),
      "data")

  override fun fromJson(reader: JsonReader): CartLowStockResponse {
    var campaignValue: CampaignResponse? = null
    var dataValue: CartLowStockData? = null

    reader.beginObject()
    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> campaignValue = campaignResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("campaign",
            "campaign", reader)

        // Parsing the nested object runs the CartLowStockData adapter's own required-key checks,
        // so a missing "options" inside "data" also fails here.
        1 -> dataValue = cartLowStockDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object reaches here with both values null and throws for "campaign" first.
    return CartLowStockResponse(
        campaign = campaignValue ?: throw Util.missingProperty("campaign", "campaign", reader),
        data = dataValue ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CartLowStockResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("campaign")
    campaignResponseAdapter.toJson(writer, value_.campaign)
    writer.name("data")
    cartLowStockDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CartLowStockResponse").append(')') }
}

/*
 * Converts RushTimerResponse to and from JSON with Moshi's streaming API. fromJson keeps one
 * nullable local per field, routes each recognised name through a String, Int or CampaignResponse
 * adapter, and skips unknown names. Once the object is closed, it builds the result and throws if
 * any of the seven fields never appeared. An explicit JSON null throws as soon as it is read.
 * toJson refuses a null value and writes every field in declaration order.
 */
package com.weltetro.dy.campaign.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RushTimerResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RushTimerResponse>() {
  /**
   * Branch numbers follow this order, so "placement" is 6 and "link" is 4; reordering the list
   * means renumbering the when.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("label", "secondsToEnd",
      "backgroundColor", "textColor", "link", "campaign", "placement")

  /**
   * This single String adapter is reused for label, backgroundColor, textColor, link and
   * placement.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  /**
   * Only secondsToEnd uses the primitive int adapter; the value is boxed into the nullable local
   * until construction.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "secondsToEnd")

  private val campaignResponseAdapter: JsonAdapter<CampaignResponse> =
      moshi.adapter(CampaignResponse::class.java, emptySet(), "campaign")

  override fun fromJson(reader: JsonReader): RushTimerResponse {
    // Every local starts null, which after the loop marks a field that never appeared.
    var label: String? = null
    var secondsToEnd: Int? = null
    var backgroundColor: String? = null
    var textColor: String? = null
    var link: String? = null
    var campaign: CampaignResponse? = null
    var placement: String? = null
    reader.beginObject()
    // Repeated names overwrite the earlier value; the order of names in the input does not matter.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        // A present but null secondsToEnd throws here instead of being left unset.
        1 -> secondsToEnd = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("secondsToEnd",
            "secondsToEnd", reader)
        2 -> backgroundColor = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("backgroundColor", "backgroundColor", reader)
        3 -> textColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textColor",
            "textColor", reader)
        4 -> link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link",
            reader)
        5 -> campaign = campaignResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("campaign", "campaign", reader)
        6 -> placement = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("placement",
            "placement", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the entire unknown value, nested structure included, before the
          // next name is read.
          reader.skipValue()
        }
      }
    }
    // Construction happens only after the closing brace, so the missing-property checks see the
    // whole object and report the first absent field in declaration order.
    reader.endObject()
    return RushTimerResponse(
        label = label ?: throw Util.missingProperty("label", "label", reader),
        secondsToEnd = secondsToEnd ?: throw Util.missingProperty("secondsToEnd", "secondsToEnd",
            reader),
        backgroundColor = backgroundColor ?: throw Util.missingProperty("backgroundColor",
            "backgroundColor", reader),
        textColor = textColor ?: throw Util.missingProperty("textColor", "textColor", reader),
        link = link ?: throw Util.missingProperty("link", "link", reader),
        campaign = campaign ?: throw Util.missingProperty("campaign", "campaign", reader),
        placement = placement ?: throw Util.missingProperty("placement", "placement", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RushTimerResponse?) {
    // A null value is refused rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All seven names are always emitted, in declaration order.
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value.label)
    writer.name("secondsToEnd")
    intAdapter.toJson(writer, value.secondsToEnd)
    writer.name("backgroundColor")
    stringAdapter.toJson(writer, value.backgroundColor)
    writer.name("textColor")
    stringAdapter.toJson(writer, value.textColor)
    writer.name("link")
    stringAdapter.toJson(writer, value.link)
    writer.name("campaign")
    campaignResponseAdapter.toJson(writer, value.campaign)
    writer.name("placement")
    stringAdapter.toJson(writer, value.placement)
    writer.endObject()
  }

  /**
   * 39 is 21 prefix characters, 17 for RushTimerResponse and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("RushTimerResponse").append(')')
    }
}

/*
 * Converts RecommendedCategoriesResponse to and from JSON with Moshi's streaming reader and
 * writer. fromJson stores each recognised name's value in a nullable local, hands values to field
 * adapters built once in the constructor, and skips unknown names. Only after endObject does it
 * build the object, throwing if any field never appeared. An explicit JSON null fails at once
 * through unexpectedNull. toJson rejects a null value and writes all six fields in a fixed order.
 */
package com.weltetro.dy.campaign.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RecommendedCategoriesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RecommendedCategoriesResponse>() {
  /**
   * selectName returns the position in this list, so the when branches 0 to 5 must keep the same
   * order; for example "columns" yields 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "textColor",
      "backgroundColor", "columns", "elements", "campaign")

  /**
   * One String adapter is shared by title, textColor and backgroundColor, even though it is
   * created under the name "title".
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Built for the primitive int type; each value it reads is boxed into the nullable local in
   * fromJson.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "columns")

  /**
   * Types.newParameterizedType keeps CategoryData as the element type, which List::class.java
   * alone would erase.
   */
  private val listOfCategoryDataAdapter: JsonAdapter<List<CategoryData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CategoryData::class.java),
      emptySet(), "elements")

  private val campaignResponseAdapter: JsonAdapter<CampaignResponse> =
      moshi.adapter(CampaignResponse::class.java, emptySet(), "campaign")

  override fun fromJson(reader: JsonReader): RecommendedCategoriesResponse {
    // Locals start as null, so a null after the loop means the name never appeared in the object.
    var title: String? = null
    var textColor: String? = null
    var backgroundColor: String? = null
    var columns: Int? = null
    var elements: List<CategoryData>? = null
    var campaign: CampaignResponse? = null
    reader.beginObject()
    // Names may come in any order and may repeat; a repeated name overwrites the earlier value.
    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A name that is present with a null value throws here, separately from the
        // missing-property error raised after the loop.
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        1 -> textColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textColor",
            "textColor", reader)
        2 -> backgroundColor = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("backgroundColor", "backgroundColor", reader)
        3 -> columns = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("columns",
            "columns", reader)
        4 -> elements = listOfCategoryDataAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("elements", "elements", reader)
        5 -> campaign = campaignResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("campaign", "campaign", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, nested objects and arrays included, so the next
          // selectName starts at a name.
          reader.skipValue()
        }
      }
    }
    // The closing brace is consumed first, so the required-field checks below run in declaration
    // order and report the first missing field.
    reader.endObject()
    return RecommendedCategoriesResponse(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        textColor = textColor ?: throw Util.missingProperty("textColor", "textColor", reader),
        backgroundColor = backgroundColor ?: throw Util.missingProperty("backgroundColor",
            "backgroundColor", reader),
        columns = columns ?: throw Util.missingProperty("columns", "columns", reader),
        elements = elements ?: throw Util.missingProperty("elements", "elements", reader),
        campaign = campaign ?: throw Util.missingProperty("campaign", "campaign", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RecommendedCategoriesResponse?) {
    // A null value is refused rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All six names are written every time, in declaration order.
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("textColor")
    stringAdapter.toJson(writer, value.textColor)
    writer.name("backgroundColor")
    stringAdapter.toJson(writer, value.backgroundColor)
    writer.name("columns")
    intAdapter.toJson(writer, value.columns)
    writer.name("elements")
    listOfCategoryDataAdapter.toJson(writer, value.elements)
    writer.name("campaign")
    campaignResponseAdapter.toJson(writer, value.campaign)
    writer.endObject()
  }

  /**
   * Capacity 51 is the exact length: 21 for the prefix, 29 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("RecommendedCategoriesResponse").append(')')
    }
}

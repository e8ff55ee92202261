/*
 * Converts CartRecommendations to and from JSON with Moshi. It reads "config" through the
 * RecommendationsResponse adapter and "departments" through a List<DepartmentData> adapter built
 * with Types.newParameterizedType. Both keys are required and non-null, and extra keys are
 * skipped. Only the two declared properties are read or written, so nothing from the
 * CampaignItemResponse base class appears in the JSON.
 */
package com.weltetro.dy.campaign.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CartRecommendationsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CartRecommendations>() {
  private val options: JsonReader.Options = JsonReader.Options.of("config", "departments")

  private val recommendationsResponseAdapter: JsonAdapter<RecommendationsResponse> = moshi.adapter(RecommendationsResponse::class.java,
      emptySet(), "config")

  /**
   * A raw List class would lose the element type, so the parameterized type lets Moshi pick
   * DepartmentData's adapter for each element.
   */
  private val listOfDepartmentDataAdapter: JsonAdapter<List<DepartmentData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DepartmentData::class.java),
      emptySet(), "departments")

  override fun fromJson(reader: JsonReader): CartRecommendations {
    var configValue: RecommendationsResponse? = null
    var departmentsValue: List<DepartmentData>? = null

    reader.beginObject()
    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> configValue = recommendationsResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("config", "config",
            reader)

        // An empty JSON array is accepted and yields an empty list; only null fails.
        1 -> departmentsValue = listOfDepartmentDataAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("departments", "departments", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The item type comes from the constructor, not from the JSON.
    return CartRecommendations(
        config = configValue ?: throw Util.missingProperty("config", "config", reader),
        departments = departmentsValue ?: throw Util.missingProperty("departments", "departments", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CartRecommendations?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("config")
    recommendationsResponseAdapter.toJson(writer, value_.config)
    writer.name("departments")
    listOfDepartmentDataAdapter.toJson(writer, value_.departments)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("CartRecommendations").append(')') }
}

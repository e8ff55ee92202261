/*
 * Converts RecommendedCategories to and from a JSON object with two required members. config is an
 * object handled by the RecommendedCategoriesResponse adapter, and departments is a list of
 * DepartmentData. Only these two keys are read and written. The item type is set by the class's
 * supertype call, so a type key in the JSON is skipped as unknown and none is written.
 */
package com.weltetro.dy.campaign.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

/**
 * JSON adapter for `RecommendedCategories`.
 */
internal class RecommendedCategoriesJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendedCategories>() {
  private val options: JsonReader.Options = JsonReader.Options.of("config", "departments")

  private val configAdapter: JsonAdapter<RecommendedCategoriesResponse> = moshi.adapter(RecommendedCategoriesResponse::class.java, emptySet(),
      "config")

  /**
   * The parameterized type List<DepartmentData> makes each array element go through the
   * DepartmentData adapter.
   */
  private val departmentsAdapter: JsonAdapter<List<DepartmentData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DepartmentData::class.java), emptySet(),
      "departments")

  /**
   * 43 is the exact length: 21 prefix characters, 21 for RecommendedCategories and one
   * parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("RecommendedCategories").append(')')
      }

  override fun toJson(writer: JsonWriter, value_: RecommendedCategories?)
      {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
      writer.name("config")
      configAdapter.toJson(writer, value_.config)
      writer.name("departments")
      departmentsAdapter.toJson(writer, value_.departments)
      writer.endObject()
      }

  override fun fromJson(reader: JsonReader): RecommendedCategories {
    reader.beginObject()
      var config: RecommendedCategoriesResponse? = null
      var departments: List<DepartmentData>? = null
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
            config = configAdapter.fromJson(reader) ?: throw Util.unexpectedNull("config",
                "config", reader)
          }
          1 -> {
            // "departments": null is rejected here, while an empty array is accepted and gives an
            // empty list.
            departments = departmentsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("departments",
                "departments", reader)
          }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
    reader.endObject()
      // A missing config is reported before a missing departments, since the checks run in
      // argument order.
      return RecommendedCategories(
          config = config ?: throw Util.missingProperty("config", "config", reader),
          departments = departments ?: throw Util.missingProperty("departments", "departments",
          reader)
      )
      }
}

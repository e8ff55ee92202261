/*
 * Reads and writes DashboardImageBarSliderItemNullable as a JSON object of five optional keys,
 * using one shared Long adapter and one shared String adapter from Moshi. fromJson collects values
 * into nullable locals and builds the item after endObject. toJson emits the keys in the options
 * order.
 */
package com.weltetro.dashboard.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DashboardImageBarSliderItemNullableJsonAdapter(
  moshi: Moshi,
): JsonAdapter<DashboardImageBarSliderItemNullable>() {
  /**
   * The indexes 0 to 4 here are what selectName returns and must line up with the when branches
   * below. Unmatched names come back as -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "imageUrl",
      "redirectUrl", "redirectCategoryId", "redirectCategoryName")

  private val longAdapter: JsonAdapter<Long?> =
      moshi.adapter<Long>(Long::class.javaObjectType, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter<String>(String::class.java, emptySet(), "imageUrl")

  override fun fromJson(reader: JsonReader): DashboardImageBarSliderItemNullable {
    var _id: Long? = null
    var _imageUrl: String? = null
    var _redirectUrl: String? = null
    var _redirectCategoryId: Long? = null
    var _redirectCategoryName: String? = null
    reader.beginObject()
    // Missing keys stay null and a repeated key keeps its last value, so any subset of keys, even
    // an empty object, produces an item.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> _id = longAdapter.fromJson(reader)
        1 -> _imageUrl = stringAdapter.fromJson(reader)
        2 -> _redirectUrl = stringAdapter.fromJson(reader)
        3 -> _redirectCategoryId = longAdapter.fromJson(reader)
        4 -> _redirectCategoryName = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DashboardImageBarSliderItemNullable(
        id = _id,
        imageUrl = _imageUrl,
        redirectUrl = _redirectUrl,
        redirectCategoryId = _redirectCategoryId,
        redirectCategoryName = _redirectCategoryName
    )
  }

  override fun toJson(writer: JsonWriter, value_: DashboardImageBarSliderItemNullable?) {
    // Only the nullSafe() wrapper turns a null item into JSON null; called directly, this throws.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("redirectUrl")
    stringAdapter.toJson(writer, value_.redirectUrl)
    writer.name("redirectCategoryId")
    longAdapter.toJson(writer, value_.redirectCategoryId)
    writer.name("redirectCategoryName")
    stringAdapter.toJson(writer, value_.redirectCategoryName)
    writer.endObject()
  }

  /**
   * 57 is the exact result length: 21 for the prefix, 35 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("DashboardImageBarSliderItemNullable").append(')')
    }
}

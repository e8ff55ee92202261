/*
 * Converts one header slider entry between a JSON object and DashboardHeaderSliderItemNullable.
 * Two delegate adapters, one for nullable Long and one for nullable String, are built once and
 * cover all eight fields. fromJson reads keys in any order into locals, skips unknown ones, and
 * builds the object after the closing brace. toJson writes every key in the order of the options
 * table. No field is required.
 */
package com.weltetro.dashboard.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DashboardHeaderSliderItemNullableJsonAdapter(moshi: Moshi) :
    JsonAdapter<DashboardHeaderSliderItemNullable>() {
  /**
   * selectName returns the index of a name in this list, and the when in fromJson is keyed by
   * those indices, so this order must match its branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "imageUrl",
      "navBarImageUrl", "backgroundColor", "redirectUrl", "redirectCategoryId",
      "redirectCategoryName", "redirectProductSku")

  private val idAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "id")

  /**
   * Serves all six String fields, from imageUrl to redirectProductSku.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "imageUrl")

  override fun fromJson(reader: JsonReader): DashboardHeaderSliderItemNullable {
    var id: Long? = null
    var imageUrl: String? = null
    var navBarImageUrl: String? = null
    var backgroundColor: String? = null
    var redirectUrl: String? = null
    var redirectCategoryId: Long? = null
    var redirectCategoryName: String? = null
    var redirectProductSku: String? = null
    reader.beginObject()
    // A repeated key overwrites the earlier value, and a missing key leaves its local at null.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader)
        1 -> imageUrl = stringAdapter.fromJson(reader)
        2 -> navBarImageUrl = stringAdapter.fromJson(reader)
        3 -> backgroundColor = stringAdapter.fromJson(reader)
        4 -> redirectUrl = stringAdapter.fromJson(reader)
        5 -> redirectCategoryId = idAdapter.fromJson(reader)
        6 -> redirectCategoryName = stringAdapter.fromJson(reader)
        7 -> redirectProductSku = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value after skipName, including any nested structure, so
          // the loop stays aligned on the next key.
          reader.skipValue()
        }
      }
    }
    // Reads the closing brace, which a caller parsing this item inside a list relies on before it
    // reads the next element.
    reader.endObject()
    return DashboardHeaderSliderItemNullable(
        id = id,
        imageUrl = imageUrl,
        navBarImageUrl = navBarImageUrl,
        backgroundColor = backgroundColor,
        redirectUrl = redirectUrl,
        redirectCategoryId = redirectCategoryId,
        redirectCategoryName = redirectCategoryName,
        redirectProductSku = redirectProductSku
    )
  }

  override fun toJson(writer: JsonWriter, value: DashboardHeaderSliderItemNullable?) {
    // Only non-null items are accepted; a nullable item needs a nullSafe() wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // A null field is still passed to the delegate; the writer's serializeNulls setting decides
    // whether its name is kept.
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value.imageUrl)
    writer.name("navBarImageUrl")
    stringAdapter.toJson(writer, value.navBarImageUrl)
    writer.name("backgroundColor")
    stringAdapter.toJson(writer, value.backgroundColor)
    writer.name("redirectUrl")
    stringAdapter.toJson(writer, value.redirectUrl)
    writer.name("redirectCategoryId")
    idAdapter.toJson(writer, value.redirectCategoryId)
    writer.name("redirectCategoryName")
    stringAdapter.toJson(writer, value.redirectCategoryName)
    writer.name("redirectProductSku")
    stringAdapter.toJson(writer, value.redirectProductSku)
    writer.endObject()
  }

  /**
   * 21 prefix characters, 33 of class name and 1 parenthesis give the capacity of 55.
   */
  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("DashboardHeaderSliderItemNullable").append(')') }
}

/*
 * Converts a dashboard bubble between a JSON object and DashboardBubbleNullable with Moshi's
 * streaming reader and writer. Five delegate adapters are built once from the Moshi instance
 * passed in and are reused on every call, and the Long and String ones each serve several fields.
 * fromJson matches each key against the options table by index, keeps the values in locals, and
 * builds the object only after the closing brace. toJson writes all ten keys in a fixed order.
 * Every field is nullable, so no key is required on input.
 */
package com.weltetro.dashboard.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DashboardBubbleNullableJsonAdapter(moshi: Moshi) : JsonAdapter<DashboardBubbleNullable>() {
  /**
   * The position of a name in this list is the index that selectName returns, so the when branches
   * in fromJson depend on this exact order; inserting a name shifts every later index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "departments", "imageUrl",
      "redirectUrl", "redirectCategoryId", "redirectCategoryName", "redirectProductSku",
      "closeButtonType", "ratio", "percentageWidth")

  /**
   * Also reads and writes redirectCategoryId, since both fields are nullable Long.
   */
  private val idAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "id")

  private val departmentsAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "departments")

  /**
   * Shared by all six String fields, redirectUrl and closeButtonType among them; "imageUrl" is
   * only the label of the first field that uses it.
   */
  private val imageUrlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "imageUrl")

  private val ratioAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "ratio")

  private val percentageWidthAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "percentageWidth")

  override fun fromJson(reader: JsonReader): DashboardBubbleNullable {
    var id: Long? = null
    var departments: List<String>? = null
    var imageUrl: String? = null
    var redirectUrl: String? = null
    var redirectCategoryId: Long? = null
    var redirectCategoryName: String? = null
    var redirectProductSku: String? = null
    var closeButtonType: String? = null
    var ratio: Double? = null
    var percentageWidth: Int? = null
    reader.beginObject()
    // A key that appears twice is read twice, and the later value wins; a key that never appears
    // leaves its local at null.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader)
        1 -> departments = departmentsAdapter.fromJson(reader)
        2 -> imageUrl = imageUrlAdapter.fromJson(reader)
        3 -> redirectUrl = imageUrlAdapter.fromJson(reader)
        4 -> redirectCategoryId = idAdapter.fromJson(reader)
        5 -> redirectCategoryName = imageUrlAdapter.fromJson(reader)
        6 -> redirectProductSku = imageUrlAdapter.fromJson(reader)
        7 -> closeButtonType = imageUrlAdapter.fromJson(reader)
        8 -> ratio = ratioAdapter.fromJson(reader)
        9 -> percentageWidth = percentageWidthAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName drops only the key, so skipValue must follow to consume its value, nested
          // objects or arrays included, before the next hasNext.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, which leaves the reader just past this object for a caller
    // reading an enclosing array or object.
    reader.endObject()
    return DashboardBubbleNullable(
        id = id,
        departments = departments,
        imageUrl = imageUrl,
        redirectUrl = redirectUrl,
        redirectCategoryId = redirectCategoryId,
        redirectCategoryName = redirectCategoryName,
        redirectProductSku = redirectProductSku,
        closeButtonType = closeButtonType,
        ratio = ratio,
        percentageWidth = percentageWidth
    )
  }

  override fun toJson(writer: JsonWriter, value: DashboardBubbleNullable?) {
    // Null is rejected here, so a caller writing a bubble that may be null has to wrap this
    // adapter in nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Each name is followed by a value even when that value is null; whether a null field appears
    // in the output depends on the writer's serializeNulls setting.
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("departments")
    departmentsAdapter.toJson(writer, value.departments)
    writer.name("imageUrl")
    imageUrlAdapter.toJson(writer, value.imageUrl)
    writer.name("redirectUrl")
    imageUrlAdapter.toJson(writer, value.redirectUrl)
    writer.name("redirectCategoryId")
    idAdapter.toJson(writer, value.redirectCategoryId)
    writer.name("redirectCategoryName")
    imageUrlAdapter.toJson(writer, value.redirectCategoryName)
    writer.name("redirectProductSku")
    imageUrlAdapter.toJson(writer, value.redirectProductSku)
    writer.name("closeButtonType")
    imageUrlAdapter.toJson(writer, value.closeButtonType)
    writer.name("ratio")
    ratioAdapter.toJson(writer, value.ratio)
    writer.name("percentageWidth")
    percentageWidthAdapter.toJson(writer, value.percentageWidth)
    writer.endObject()
  }

  /**
   * The capacity of 45 is exact: 21 characters of prefix, 23 of class name and 1 closing
   * parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("DashboardBubbleNullable").append(')') }
}

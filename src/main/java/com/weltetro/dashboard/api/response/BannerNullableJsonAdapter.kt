/*
 * Reads and writes BannerNullable as a JSON object with Moshi. Each key's position in options
 * picks a branch in fromJson, which stores the value through one of three shared delegate
 * adapters. Because every property is nullable, fromJson never rejects a missing or null key; an
 * empty object {} yields a banner with all nine fields null. toJson writes the nine names in
 * options order.
 */
package com.weltetro.dashboard.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BannerNullableJsonAdapter(moshi: Moshi) : JsonAdapter<BannerNullable>() {
  /**
   * Index order here must match the when branches, from id as 0 to departments as 8.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "text", "url",
      "redirectCategoryId", "redirectCategoryName", "backgroundColor", "textColor", "size",
      "departments")

  /**
   * Uses the boxed Long type, so a JSON null for id or redirectCategoryId decodes to null instead
   * of failing.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "text")

  /**
   * Handles departments as a List of String, built through a parameterized type because a plain
   * List class would lose the element type.
   */
  private val listAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(
      List::class.java, String::class.java), emptySet(), "departments")

  override fun fromJson(reader: JsonReader): BannerNullable {
    reader.beginObject()
    var id: Long? = null
    var text: String? = null
    var url: String? = null
    var redirectCategoryId: Long? = null
    var redirectCategoryName: String? = null
    var backgroundColor: String? = null
    var textColor: String? = null
    var size: String? = null
    var departments: List<String>? = null
    while (reader.hasNext()) {
      // Unknown keys return -1 and are skipped, name and value alike. A repeated key keeps its
      // last value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = longAdapter.fromJson(reader)
        1 -> text = stringAdapter.fromJson(reader)
        2 -> url = stringAdapter.fromJson(reader)
        3 -> redirectCategoryId = longAdapter.fromJson(reader)
        4 -> redirectCategoryName = stringAdapter.fromJson(reader)
        5 -> backgroundColor = stringAdapter.fromJson(reader)
        6 -> textColor = stringAdapter.fromJson(reader)
        7 -> size = stringAdapter.fromJson(reader)
        8 -> departments = listAdapter.fromJson(reader)
      }
    }
    // There are no missingProperty checks here; absent keys simply leave their variables null.
    reader.endObject()
    return BannerNullable(
        id = id,
        text = text,
        url = url,
        redirectCategoryId = redirectCategoryId,
        redirectCategoryName = redirectCategoryName,
        backgroundColor = backgroundColor,
        textColor = textColor,
        size = size,
        departments = departments
    )
  }

  /**
   * Throws on a null banner, so nullable values need nullSafe(). Null fields are still handed to
   * their adapters.
   */
  override fun toJson(writer: JsonWriter, value_: BannerNullable?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("redirectCategoryId")
    longAdapter.toJson(writer, value_.redirectCategoryId)
    writer.name("redirectCategoryName")
    stringAdapter.toJson(writer, value_.redirectCategoryName)
    writer.name("backgroundColor")
    stringAdapter.toJson(writer, value_.backgroundColor)
    writer.name("textColor")
    stringAdapter.toJson(writer, value_.textColor)
    writer.name("size")
    stringAdapter.toJson(writer, value_.size)
    writer.name("departments")
    listAdapter.toJson(writer, value_.departments)
    writer.endObject()
  }

  /**
   * The capacity of 36 equals the length of GeneratedJsonAdapter(BannerNullable).
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("BannerNullable").append(')')
    }
}

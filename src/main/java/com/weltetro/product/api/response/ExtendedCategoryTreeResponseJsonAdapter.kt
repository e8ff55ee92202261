/*
 * Maps ExtendedCategoryTreeResponse to and from JSON objects. fromJson scans keys in any order,
 * resolving each through options into one of eight locals. After endObject it checks the four
 * required values and builds the node. toJson writes all eight keys in declaration order. Child
 * categories go through a list adapter from the same Moshi whose elements are again
 * ExtendedCategoryTreeResponse, so each level of the tree is parsed by this mapping. Adapters are
 * fetched once per instance.
 */
package com.weltetro.product.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ExtendedCategoryTreeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExtendedCategoryTreeResponse>() {
  /**
   * Indexes 0 to 7 here are what the when in fromJson switches on, so the two must change
   * together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "name",
      "type",
      "level",
      "menuImage",
      "menuIcon",
      "externalLink",
      "categories")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * Moshi reads Int values with JsonReader.nextInt, so a level such as 2.5, or one outside the Int
   * range, fails instead of being truncated.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "level")

  /**
   * This one instance decodes and encodes menuImage, menuIcon and externalLink alike.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "menuImage")

  private val nullableListOfExtendedCategoryTreeResponseAdapter:
      JsonAdapter<List<ExtendedCategoryTreeResponse>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      ExtendedCategoryTreeResponse::class.java), emptySet(), "categories")

  /**
   * For {"id":1,"name":"n","type":"t","level":0}, the result has the four required values and null
   * menuImage, menuIcon, externalLink and categories. Adding "level":null throws unexpectedNull at
   * once, while dropping "type" throws missingProperty only after the whole object is read.
   * Unknown keys are skipped, and a repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): ExtendedCategoryTreeResponse {
    var id: Long? = null
    var name: String? = null
    var type: String? = null
    var level: Int? = null
    var menuImage: String? = null
    var menuIcon: String? = null
    var externalLink: String? = null
    var categories: List<ExtendedCategoryTreeResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        2 -> type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
        3 -> level = intAdapter.fromJson(reader) ?: throw unexpectedNull("level", "level", reader)
        4 -> menuImage = nullableStringAdapter.fromJson(reader)
        5 -> menuIcon = nullableStringAdapter.fromJson(reader)
        6 -> externalLink = nullableStringAdapter.fromJson(reader)
        7 -> categories = nullableListOfExtendedCategoryTreeResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ExtendedCategoryTreeResponse(
        id = id ?: throw missingProperty("id", "id", reader),
        name = name ?: throw missingProperty("name", "name", reader),
        type = type ?: throw missingProperty("type", "type", reader),
        level = level ?: throw missingProperty("level", "level", reader),
        menuImage = menuImage,
        menuIcon = menuIcon,
        externalLink = externalLink,
        categories = categories
      )
  }

  /**
   * Nullable properties are passed to their adapters as they are, including null, and no key is
   * omitted here.
   */
  override fun toJson(writer: JsonWriter, value_: ExtendedCategoryTreeResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("level")
    intAdapter.toJson(writer, value_.level)
    writer.name("menuImage")
    nullableStringAdapter.toJson(writer, value_.menuImage)
    writer.name("menuIcon")
    nullableStringAdapter.toJson(writer, value_.menuIcon)
    writer.name("externalLink")
    nullableStringAdapter.toJson(writer, value_.externalLink)
    writer.name("categories")
    nullableListOfExtendedCategoryTreeResponseAdapter.toJson(writer, value_.categories)
    writer.endObject()
  }

  /**
   * 50 is the exact length: 21 for "GeneratedJsonAdapter(", 28 for the class name and 1 for ")".
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("ExtendedCategoryTreeResponse").append(')')
  }
}

/*
 * Converts between JSON objects and CategoryTreeResponse values. fromJson reads keys in any order
 * into local variables, matching each name through options, and builds the object only after the
 * closing brace. toJson writes all five keys in a fixed order. The per-type adapters are looked up
 * once from the given Moshi and reused on every call. The list adapter decodes each child as
 * CategoryTreeResponse again, so nested categories go through this same mapping.
 */
package com.weltetro.product.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CategoryTreeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CategoryTreeResponse>() {
  /**
   * Positions here are the indexes selectName returns, and the branches in fromJson rely on them,
   * so reordering or inserting a name means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "name",
      "externalLink",
      "style",
      "categories")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "name")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "externalLink")

  private val nullableCategoryStyleResponseAdapter:
      JsonAdapter<CategoryStyleResponse?> =
      moshi.adapter(CategoryStyleResponse::class.java, emptySet(), "style")

  private val nullableListOfCategoryTreeResponseAdapter:
      JsonAdapter<List<CategoryTreeResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CategoryTreeResponse::class.java), emptySet(), "categories")

  /**
   * Required id and name are kept as nullable locals so that absence can be detected. A JSON null
   * for either throws at once, while an absent one throws only after the object has been read. For
   * example, {"id":5,"name":"A","extra":1} yields id 5, name "A" and null for the other three
   * properties. A repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): CategoryTreeResponse {
    var id: Long? = null
    var name: String? = null
    var externalLink: String? = null
    var style: CategoryStyleResponse? = null
    var categories: List<CategoryTreeResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        2 -> externalLink = nullableStringAdapter.fromJson(reader)
        3 -> style = nullableCategoryStyleResponseAdapter.fromJson(reader)
        4 -> categories = nullableListOfCategoryTreeResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CategoryTreeResponse(
        id = id ?: throw missingProperty("id", "id", reader),
        name = name ?: throw missingProperty("name", "name", reader),
        externalLink = externalLink,
        style = style,
        categories = categories
      )
  }

  override fun toJson(writer: JsonWriter, value_: CategoryTreeResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("externalLink")
    nullableStringAdapter.toJson(writer, value_.externalLink)
    writer.name("style")
    nullableCategoryStyleResponseAdapter.toJson(writer, value_.style)
    writer.name("categories")
    nullableListOfCategoryTreeResponseAdapter.toJson(writer, value_.categories)
    writer.endObject()
  }

  /**
   * The capacity 42 is the exact result length: 21 for "GeneratedJsonAdapter(", 20 for the class
   * name and 1 for ")".
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CategoryTreeResponse").append(')')
  }
}

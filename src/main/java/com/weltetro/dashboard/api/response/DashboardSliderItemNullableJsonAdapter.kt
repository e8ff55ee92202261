/*
 * Converts a JSON object to and from DashboardSliderItemNullable through Moshi, matching six keys
 * by name. The constructor fetches one boxed-Long adapter and one String adapter from the Moshi
 * instance, and both methods reuse them for every field of that type. fromJson gathers values into
 * locals and builds the item once the object ends, while toJson writes all six names in a fixed
 * order.
 */
package com.weltetro.dashboard.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DashboardSliderItemNullableJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DashboardSliderItemNullable>() {
  /**
   * selectName returns the index of the matched key in this list, so the when branches in fromJson
   * must keep this order: "id" is 0 and "redirectProductSku" is 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "imageUrl",
      "redirectUrl",
      "redirectCategoryId",
      "redirectCategoryName",
      "redirectProductSku"
  )

  /**
   * javaObjectType asks for java.lang.Long rather than the primitive type, so a JSON null can be
   * read as null; id and redirectCategoryId share this adapter.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "imageUrl")

  override fun fromJson(reader: JsonReader): DashboardSliderItemNullable {
    var id: Long? = null
    var imageUrl: String? = null
    var redirectUrl: String? = null
    var redirectCategoryId: Long? = null
    var redirectCategoryName: String? = null
    var redirectProductSku: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For {"id":7,"promo":{"a":1}}, "id" selects 0 and "promo" gives -1, so the nested object is
      // skipped as a whole.
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader)
        1 -> imageUrl = stringAdapter.fromJson(reader)
        2 -> redirectUrl = stringAdapter.fromJson(reader)
        3 -> redirectCategoryId = longAdapter.fromJson(reader)
        4 -> redirectCategoryName = stringAdapter.fromJson(reader)
        5 -> redirectProductSku = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys missing from the JSON leave their local at null, so {"id":3} yields an item with id 3
    // and the other five fields null.
    return DashboardSliderItemNullable(
        id = id,
        imageUrl = imageUrl,
        redirectUrl = redirectUrl,
        redirectCategoryId = redirectCategoryId,
        redirectCategoryName = redirectCategoryName,
        redirectProductSku = redirectProductSku
    )
  }

  override fun toJson(writer: JsonWriter, value: DashboardSliderItemNullable?) {
    // Only a null item is rejected here; null fields inside it go to the adapters, and whether
    // they appear in the output depends on the writer's serializeNulls setting.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value.imageUrl)
    writer.name("redirectUrl")
    stringAdapter.toJson(writer, value.redirectUrl)
    writer.name("redirectCategoryId")
    longAdapter.toJson(writer, value.redirectCategoryId)
    writer.name("redirectCategoryName")
    stringAdapter.toJson(writer, value.redirectCategoryName)
    writer.name("redirectProductSku")
    stringAdapter.toJson(writer, value.redirectProductSku)
    writer.endObject()
  }

  /**
   * 49 is the length of the result: 21 characters for "GeneratedJsonAdapter(", 27 for the class
   * name and 1 for ")".
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("DashboardSliderItemNullable").append(')')
    }
}

/*
 * Reads and writes InvitationBannerNullable as a JSON object with the keys id, text,
 * backgroundColor and textColor. fromJson walks the object's names, fills the matching locals and
 * builds the banner at the end, so absent keys stay null. toJson writes all four keys in that
 * order.
 */
package com.weltetro.dashboard.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InvitationBannerNullableJsonAdapter(moshi: Moshi) : JsonAdapter<InvitationBannerNullable>() {

  private val options: JsonReader.Options = JsonReader.Options
      .of("id", "text", "backgroundColor", "textColor")

  /**
   * The boxed Long type gives an adapter that turns JSON null into null, where a primitive long
   * adapter would reject it.
   */
  private val idAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")
  /**
   * One String adapter serves text and both color fields, because they share a type and have no
   * qualifiers.
   */
  private val textAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "text")

  override fun fromJson(reader: JsonReader): InvitationBannerNullable? {
    reader.beginObject()
    var id: Long? = null
    var text: String? = null
    var backgroundColor: String? = null
    var textColor: String? = null
    while (reader.hasNext()) {
      // Branch numbers follow the order of names in options; an unknown name returns -1 and is
      // skipped together with its value.
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader)
        1 -> text = textAdapter.fromJson(reader)
        2 -> backgroundColor = textAdapter.fromJson(reader)
        3 -> textColor = textAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return InvitationBannerNullable(
        id = id,
        text = text,
        backgroundColor = backgroundColor,
        textColor = textColor
    )
  }

  override fun toJson(writer: JsonWriter, value: InvitationBannerNullable?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("text")
    textAdapter.toJson(writer, value.text)
    writer.name("backgroundColor")
    textAdapter.toJson(writer, value.backgroundColor)
    writer.name("textColor")
    textAdapter.toJson(writer, value.textColor)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("InvitationBannerNullable").append(')')
  }
}

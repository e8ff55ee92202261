/*
 * Converts a CoreApiContactSubject to and from a two-key JSON object. fromJson matches names
 * against the options table and skips unknown keys along with their values. It builds the subject
 * only after the object closes, throwing if id or title was null or never seen. toJson always
 * writes id before title.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoreApiContactSubjectJsonAdapter(
   moshi: Moshi
) : JsonAdapter<CoreApiContactSubject>() {
  /**
   * Index 0 is "id" and index 1 is "title", and the when branches in fromJson depend on this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "subjectId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  override fun fromJson(reader: JsonReader): CoreApiContactSubject {
    var subjectId: Long? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for id fails here, and the error names both the property subjectId and
        // its JSON key id.
        0 -> subjectId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subjectId", "id",
            reader)

        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also consumes any nested object or array under an unknown key, so parsing
          // resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key is detected only here, after the whole object has been read.
    return CoreApiContactSubject(
        subjectId = subjectId ?: throw Util.missingProperty("subjectId", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CoreApiContactSubject?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.subjectId)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("CoreApiContactSubject").append(')')
  }
}

/*
 * Converts help desk subject objects between JSON and CoreApiHelpDeskSubject using two required
 * string keys, title and content, both read and written through one shared string adapter. Unknown
 * keys are skipped. A JSON null for either key throws as soon as it is read, and an absent key
 * throws after the object closes.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CoreApiHelpDeskSubjectJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CoreApiHelpDeskSubject>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "content")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  public override fun fromJson(reader: JsonReader): CoreApiHelpDeskSubject {
    var title: String? = null
    var content: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Branch 0 is title and 1 is content, in options order; -1 covers any other key, and both
      // its name and its value are skipped.
      when (reader.selectName(options)) {
        0 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        1 -> {
          content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
              "content", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For input {"title":"t"} this throws missingProperty for content, and if a key repeats, the
    // last value read is the one used.
    return CoreApiHelpDeskSubject(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        content = content ?: throw Util.missingProperty("content", "content", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CoreApiHelpDeskSubject?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.endObject()
  }

  /**
   * 44 is 21 characters of prefix, 22 of type name and 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("CoreApiHelpDeskSubject").append(')') }
}

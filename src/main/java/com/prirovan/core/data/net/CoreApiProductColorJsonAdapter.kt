/*
 * Converts CoreApiProductColor to and from a JSON object of three required strings, name, photo
 * and cssName, all read and written through one String adapter. fromJson takes keys in any order
 * into local nullables and builds the object only after the closing brace, while toJson writes the
 * three fields in a fixed order.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoreApiProductColorJsonAdapter(moshi: Moshi) : JsonAdapter<CoreApiProductColor>() {
  /**
   * Each name's position in this list is the index selectName returns, so the when branches in
   * fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name",
      "photo",
      "cssName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun fromJson(reader: JsonReader): CoreApiProductColor {
    var name: String? = null
    var photo: String? = null
    var cssName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> photo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("photo", "photo",
            reader)
        2 -> cssName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cssName",
            "cssName", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared throws here, after the whole object is read, while a key sent as
    // null already threw inside the loop; a repeated key keeps its last value.
    return CoreApiProductColor(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        photo = photo ?: throw Util.missingProperty("photo", "photo", reader),
        cssName = cssName ?: throw Util.missingProperty("cssName", "cssName", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CoreApiProductColor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("photo")
    stringAdapter.toJson(writer, value_.photo)
    writer.name("cssName")
    stringAdapter.toJson(writer, value_.cssName)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("CoreApiProductColor").append(')')
    }
}

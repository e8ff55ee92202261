/*
 * Converts CoreProductSizeTable to and from a JSON object with the keys "id", "url" and "content".
 * Only id is required. fromJson skips unknown keys and builds the object after the loop. The
 * nested content is decoded by whichever adapter Moshi resolves for CoreProductSizeTableContent.
 * toJson writes all three keys in a fixed order.
 */
package com.prirovan.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CoreProductSizeTableJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CoreProductSizeTable>() {
  private val options: Options = Options.of("id", "url", "content")

  private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val urlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")

  /**
   * The adapter is typed as nullable, so a JSON null for content comes back as null and does not
   * throw.
   */
  private val contentAdapter: JsonAdapter<CoreProductSizeTableContent?> =
      moshi.adapter(CoreProductSizeTableContent::class.java, emptySet(), "content")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CoreProductSizeTable").append(')')
    }

  override fun fromJson(reader: JsonReader): CoreProductSizeTable {
      var id: Int? = null
      var url: String? = null
      var content: CoreProductSizeTableContent? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // id is the only required field. A null value throws here, and a missing key throws
        // missingProperty after the loop.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        // url and content are optional. A missing key and an explicit null both give null.
        1 -> url = urlAdapter.fromJson(reader)
        2 -> content = contentAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CoreProductSizeTable(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        url = url,
        content = content
    )
  }

  /**
   * A null value throws. A null url or content is still named, and whether it is written depends
   * on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: CoreProductSizeTable?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("url")
    urlAdapter.toJson(writer, value_.url)
    writer.name("content")
    contentAdapter.toJson(writer, value_.content)
    writer.endObject()
  }
}

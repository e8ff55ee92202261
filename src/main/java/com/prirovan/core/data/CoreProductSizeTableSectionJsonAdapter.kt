/*
 * Converts CoreProductSizeTableSection to and from a JSON object with keys name, image and rows.
 * Each field uses an adapter fetched once from Moshi, and the rows adapter handles the nested list
 * of CoreProductSizeTableRow. fromJson reads keys in any order into local slots, skips unknown
 * keys and builds the section after endObject. name and rows are required, while image may be null
 * or absent.
 */
package com.prirovan.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonErrors

class CoreProductSizeTableSectionJsonAdapter(moshi: Moshi) :
  JsonAdapter<CoreProductSizeTableSection?>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "image", "rows")
  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
  /**
   * This is the same String lookup as nameAdapter, but its type is nullable, so a null image is
   * stored as it is instead of being rejected.
   */
  private val imageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "image")
  private val rowsAdapter: JsonAdapter<List<CoreProductSizeTableRow>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      CoreProductSizeTableRow::class.java), emptySet(), "rows")

  override fun fromJson(reader: JsonReader): CoreProductSizeTableSection? {
    var name0: String? = null
    var image0: String? = null
    var rows0: List<CoreProductSizeTableRow>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name0 = nameAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("name",
              "name",
              reader)
        }
        1 -> {
          // There is no null check here. An explicit null and an absent image key both leave
          // image0 null.
          image0 = imageAdapter.fromJson(reader)
        }
        2 -> {
          rows0 = rowsAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("rows",
              "rows",
              reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only name and rows can fail as missing here; image0 is passed through even when it is null.
    return CoreProductSizeTableSection(name0 ?: throw JsonErrors.missingProperty("name", "name", reader),
        image0, rows0 ?: throw JsonErrors.missingProperty("rows", "rows", reader))
  }

  override fun toJson(writer: JsonWriter, value_: CoreProductSizeTableSection?) {
    // A null section cannot be written; callers must wrap the adapter in nullSafe() to handle
    // null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("image")
    imageAdapter.toJson(writer, value_.image)
    writer.name("rows")
    rowsAdapter.toJson(writer, value_.rows)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("CoreProductSizeTableSection").append(')')
  }
}

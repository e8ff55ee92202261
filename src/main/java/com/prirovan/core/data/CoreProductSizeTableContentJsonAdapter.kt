/*
 * Converts CoreProductSizeTableContent to and from a JSON object with the keys "title" and
 * "tables". Both keys are required. fromJson collects them into nullable locals, skips any other
 * keys, and checks for missing fields before it calls the constructor. toJson writes both keys in
 * a fixed order.
 */
package com.prirovan.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class CoreProductSizeTableContentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CoreProductSizeTableContent>() {
  private val options: Options = Options.of("title", "tables")

  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * A parameterized List type lets Moshi decode a JSON array whose elements go through the
   * CoreProductSizeTableSection adapter.
   */
  private val tablesAdapter: JsonAdapter<List<CoreProductSizeTableSection>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CoreProductSizeTableSection::class.java), emptySet(), "tables")

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("CoreProductSizeTableContent").append(')')
    }

  override fun fromJson(reader: JsonReader): CoreProductSizeTableContent {
      var title: String? = null
      var tables: List<CoreProductSizeTableSection>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for either key throws at once. A missing key is caught after the loop.
        0 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        1 -> tables = tablesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tables",
            "tables", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty JSON array is accepted and gives an empty list. Only a missing or null "tables" key
    // fails.
    return CoreProductSizeTableContent(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        tables = tables ?: throw Util.missingProperty("tables", "tables", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CoreProductSizeTableContent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("tables")
    tablesAdapter.toJson(writer, value_.tables)
    writer.endObject()
  }
}

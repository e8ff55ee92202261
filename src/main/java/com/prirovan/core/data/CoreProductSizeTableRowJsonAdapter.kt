/*
 * Reads and writes CoreProductSizeTableRow as a JSON object with keys name and values. Each field
 * goes through an adapter that is fetched once from Moshi in the constructor. fromJson takes keys
 * in any order into local nullable slots and skips unknown keys. It builds the row only after
 * endObject. toJson writes both keys in a fixed order.
 */
package com.prirovan.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonErrors

class CoreProductSizeTableRowJsonAdapter(moshi: Moshi) :
  JsonAdapter<CoreProductSizeTableRow?>() {
  /**
   * The position of each name here gives the index that selectName returns, so reordering these
   * names means renumbering the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "values")
  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
  private val valuesAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(
      MutableList::class.java, String::class.java), emptySet(), "values")

  override fun fromJson(reader: JsonReader): CoreProductSizeTableRow? {
    var name0: String? = null
    var values0: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key keeps its last value, so {"name":"S","name":"M"} yields name M.
      when (reader.selectName(options)) {
        0 -> {
          name0 = nameAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("name",
              "name",
              reader)
        }
        1 -> {
          values0 = valuesAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("values",
              "values",
              reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared fails here, which is a different error from an explicit JSON null,
    // rejected earlier inside the loop.
    return CoreProductSizeTableRow(name0 ?: throw JsonErrors.missingProperty("name", "name", reader),
        values0 ?: throw JsonErrors.missingProperty("values", "values", reader))
  }

  override fun toJson(writer: JsonWriter, value_: CoreProductSizeTableRow?) {
    // Only non-null rows can be written; a null must be handled by a nullSafe() wrapper before
    // this method is reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("values")
    valuesAdapter.toJson(writer, value_.values)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("CoreProductSizeTableRow").append(')')
  }
}

/*
 * Converts AgreementResponse to and from JSON with Moshi. fromJson accepts the three keys in any
 * order, skips unknown keys, and throws on an explicit null or an absent key. toJson always writes
 * name, version and content in that order. The key options and delegate adapters are built once in
 * the constructor and shared by both directions.
 */
package com.weltetro.user.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class AgreementResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AgreementResponse>() {
  /**
   * selectName returns a key's index in this list, so name is 0, version is 1 and content is 2,
   * matching the branches in fromJson; reordering the list would misroute values.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "version", "content")

  /**
   * One String adapter serves both name and content; the "name" argument only labels errors.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "version")

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("AgreementResponse").append(')') }

  public override fun fromJson(reader: JsonReader): AgreementResponse {
    var name: String? = null
    var version: Int? = null
    var content: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys absent from options yield -1. A repeated key overwrites the earlier value, so the
      // last one wins.
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name",
            reader)
        1 -> version = intAdapter.fromJson(reader) ?: throw unexpectedNull("version",
            "version", reader)
        2 -> content = stringAdapter.fromJson(reader) ?: throw unexpectedNull("content",
            "content", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that was never read leaves its local null, which throws here instead of building a
    // partial object.
    return AgreementResponse(
        name = name ?: throw missingProperty("name", "name", reader),
        version = version ?: throw missingProperty("version", "version", reader),
        content = content ?: throw missingProperty("content", "content", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AgreementResponse?) {
    // Null is rejected here; wrapping the adapter with nullSafe writes a JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("version")
    intAdapter.toJson(writer, value_.version)
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.endObject()
  }
}

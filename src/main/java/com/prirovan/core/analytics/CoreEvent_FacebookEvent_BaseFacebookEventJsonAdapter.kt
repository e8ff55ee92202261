/*
 * Converts BaseFacebookEvent objects to and from a JSON object with the keys "name" and "params",
 * using one delegate adapter per property obtained from the Moshi instance at construction.
 * Reading gathers each known key into a nullable local and skips any other key. It builds the
 * event only after the closing brace is consumed, so key order in the input does not matter.
 */
package com.prirovan.core.analytics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CoreEvent_FacebookEvent_BaseFacebookEventJsonAdapter(moshi: Moshi) :
  JsonAdapter<CoreEvent.FacebookEvent.BaseFacebookEvent>() {
  /**
   * Positions in this list are the branch numbers in fromJson: 0 is "name", 1 is "params", and -1
   * means neither matched.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "params")

  private val nameAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "name")

  private val paramsAdapter: JsonAdapter<Map<String, Any>> =
      moshi.adapter<Map<String, Any>>(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "params")

  override fun toString(): String = buildString(63) {
      append("GeneratedJsonAdapter(").append("CoreEvent.FacebookEvent.BaseFacebookEvent").append(')') }

  override fun fromJson(reader: JsonReader): CoreEvent.FacebookEvent.BaseFacebookEvent {
    var name: String? = null
    var params: Map<String, Any>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once, while a key that never appears fails later as
        // a missing property; a repeated key keeps its last value.
        0 -> name = nameAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        1 -> params = paramsAdapter.fromJson(reader) ?: throw unexpectedNull("params", "params",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CoreEvent.FacebookEvent.BaseFacebookEvent(
        name = name ?: throw missingProperty("name", "name", reader),
        params = params ?: throw missingProperty("params", "params", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CoreEvent.FacebookEvent.BaseFacebookEvent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("params")
    paramsAdapter.toJson(writer, value_.params)
    writer.endObject()
  }
}

/*
 * Converts FacebookEvent.Event objects to and from a JSON object holding "valueToSum", "name" and
 * "params", each handled by its own adapter fetched from Moshi when this adapter is built.
 * fromJson accepts the three keys in any order, holds them in nullable locals and skips unknown
 * keys. It constructs the event only after the object ends, while toJson always writes the three
 * keys in one fixed order.
 */
package com.prirovan.core.analytics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CoreEvent_FacebookEvent_EventJsonAdapter(moshi: Moshi) :
  JsonAdapter<CoreEvent.FacebookEvent.Event>() {
  /**
   * Positions 0, 1 and 2 are the when branches in fromJson, so reordering this list means
   * renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("valueToSum", "name", "params")

  /**
   * Double::class.java is the primitive double type in Kotlin, so valueToSum is read and written
   * as a JSON number.
   */
  private val valueToSumAdapter: JsonAdapter<Double> =
      moshi.adapter<Double>(Double::class.java, emptySet(), "valueToSum")

  private val nameAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "name")

  private val paramsAdapter: JsonAdapter<Map<String, Any>> =
      moshi.adapter<Map<String, Any>>(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "params")

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("CoreEvent.FacebookEvent.Event").append(')') }

  override fun fromJson(reader: JsonReader): CoreEvent.FacebookEvent.Event {
    var valueToSum: Double? = null
    var name: String? = null
    var params: Map<String, Any>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> valueToSum = valueToSumAdapter.fromJson(reader) ?: throw unexpectedNull("valueToSum",
            "valueToSum", reader)
        1 -> name = nameAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        2 -> params = paramsAdapter.fromJson(reader) ?: throw unexpectedNull("params", "params",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each property is mandatory: for example, {"name":"x","params":{}} with no valueToSum throws
    // missingProperty naming valueToSum instead of returning an event.
    return CoreEvent.FacebookEvent.Event(
        valueToSum = valueToSum ?: throw missingProperty("valueToSum", "valueToSum", reader),
        name = name ?: throw missingProperty("name", "name", reader),
        params = params ?: throw missingProperty("params", "params", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CoreEvent.FacebookEvent.Event?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("valueToSum")
    valueToSumAdapter.toJson(writer, value_.valueToSum)
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("params")
    paramsAdapter.toJson(writer, value_.params)
    writer.endObject()
  }
}

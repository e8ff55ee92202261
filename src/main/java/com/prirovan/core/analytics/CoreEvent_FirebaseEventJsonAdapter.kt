/*
 * Converts FirebaseEvent objects to and from a JSON object in which "name" is required and
 * "params" may be left out so the class's own default applies. fromJson records in a bit mask
 * whether params was seen. If it was, the public constructor is called directly; otherwise a
 * reflective constructor that also takes the mask supplies the default. That constructor is looked
 * up on first need and cached for later reads.
 */
package com.prirovan.core.analytics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CoreEvent_FirebaseEventJsonAdapter(moshi: Moshi) :
  JsonAdapter<CoreEvent.FirebaseEvent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "params")

  private val nameAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "name")

  private val paramsAdapter: JsonAdapter<Map<String, Any?>> =
      moshi.adapter<Map<String, Any?>>(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "params")

  /**
   * Starts null and is filled by the first read that lacks params; two threads may both do the
   * lookup before either stores it.
   */
  @Volatile
  private var constructorRef: Constructor<CoreEvent.FirebaseEvent>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("CoreEvent.FirebaseEvent").append(')') }

  override fun fromJson(reader: JsonReader): CoreEvent.FirebaseEvent {
    var name: String? = null
    var params: Map<String, Any?>? = null
    // Bit 1 stays set while "params" is absent, so its default value is used
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = nameAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        1 -> {
          params = paramsAdapter.fromJson(reader) ?: throw unexpectedNull("params", "params",
              reader)
          // -3 is -1 with only bit 1 (value 2) cleared, marking params as supplied; the check
          // after endObject compares against exactly this value.
          mask0 = -3
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == -3) {
      return CoreEvent.FirebaseEvent(
          name = name ?: throw missingProperty("name", "name", reader),
          params = params as Map<String, Any>
      )
    }
    // Reflectively invoke the synthetic constructor that fills in default values
    val localConstructor: Constructor<CoreEvent.FirebaseEvent> = this.constructorRef
        ?: CoreEvent.FirebaseEvent::class.java.getDeclaredConstructor(String::class.java,
            Map::class.java, Int::class.javaPrimitiveType, DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // Arguments are name, params (null when absent), the mask still at -1, and a null marker; name
    // stays mandatory on this path too.
    return localConstructor.newInstance(
        name ?: throw missingProperty("name", "name", reader),
        params,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: CoreEvent.FirebaseEvent?) {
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

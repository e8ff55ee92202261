/*
 * Converts LppNewPayUBlikOneClickTokenDataResponse to and from JSON. name and value are required
 * strings, and bankApplicationReferences is an optional list decoded by a nested list adapter.
 * fromJson uses a bit mask to record whether the list member was seen. If it was, the primary
 * constructor is called directly. Otherwise a reflective constructor that applies the declared
 * default is looked up once and cached.
 */
package com.weltetro.payment.common.infrastructure.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util as AdapterUtil

class LppNewPayUBlikOneClickTokenDataResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LppNewPayUBlikOneClickTokenDataResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "value",
      "bankApplicationReferences")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Declared nullable, so an explicit JSON null for the list is accepted and stored as null,
   * unlike the two string members.
   */
  private val listAdapter: JsonAdapter<List<LppNewPayUBlikOneClickTokenBankRefResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      LppNewPayUBlikOneClickTokenBankRefResponse::class.java), emptySet(),
      "bankApplicationReferences")

  /**
   * Cached across calls. If two threads both find it null, each does the same lookup and stores an
   * equivalent constructor.
   */
  @Volatile
  private var constructorRef:
      Constructor<LppNewPayUBlikOneClickTokenDataResponse>? = null

  override fun fromJson(reader: JsonReader): LppNewPayUBlikOneClickTokenDataResponse {
    var name: String? = null
    var value_: String? = null
    var bankApplicationReferences: List<LppNewPayUBlikOneClickTokenBankRefResponse>? = null
    // Starts with every bit set. Clearing bit 2 (value 4) marks the third constructor parameter as
    // supplied, so -1 and -5 are the only values it can hold.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader)
             ?: throw AdapterUtil.unexpectedNull("name", "name", reader)
        1 -> value_ = stringAdapter.fromJson(reader)
             ?: throw AdapterUtil.unexpectedNull("value__", "value", reader)
        2 -> {
          bankApplicationReferences = listAdapter.fromJson(reader)
          // Marks bankApplicationReferences as present so its default is not applied.
          mask0 = mask0 and -5
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -5 means the list member appeared, even as null, so no default is needed and the reflective
    // path is skipped.
    return if (mask0 == -5) {
      LppNewPayUBlikOneClickTokenDataResponse(
          name = name ?: throw AdapterUtil.missingProperty("name", "name", reader),
          value = value_ ?: throw AdapterUtil.missingProperty("value__", "value", reader),
          bankApplicationReferences = bankApplicationReferences
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var constructorRef = this.constructorRef
      if (constructorRef == null) {
        // Looks up the constructor that takes the three properties plus an Int mask and a marker
        // argument. A set bit in the mask makes Kotlin use that parameter's default.
        constructorRef = LppNewPayUBlikOneClickTokenDataResponse::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType,
            AdapterUtil.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructorRef
      }
      // The required members are still checked on this path, so a missing name or value throws
      // missingProperty either way.
      val value_Arg = name ?: throw AdapterUtil.missingProperty("name", "name", reader)
      val valueArg = value_ ?: throw AdapterUtil.missingProperty("value__", "value", reader)
      constructorRef.newInstance(
          value_Arg, valueArg, bankApplicationReferences, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: LppNewPayUBlikOneClickTokenDataResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("bankApplicationReferences")
    listAdapter.toJson(writer, value_.bankApplicationReferences)
    writer.endObject()
  }

  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(")
      append("LppNewPayUBlikOneClickTokenDataResponse")
      append(')')
    }
}

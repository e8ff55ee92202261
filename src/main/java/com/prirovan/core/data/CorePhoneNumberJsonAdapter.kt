/*
 * Converts CorePhoneNumber to and from a JSON object with the keys prefix, number and isValid.
 * fromJson reads the keys in any order, skips unknown ones and rejects JSON null for every key. It
 * also requires prefix and number to be present. isValid may be absent, which mask0 records; the
 * object is then built through Kotlin's defaults constructor, found by reflection and cached in
 * constructorRef, instead of the primary one. toJson writes the three keys back in a fixed order.
 */
package com.prirovan.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util as AdapterUtil

public class CorePhoneNumberJsonAdapter(moshi: Moshi) : JsonAdapter<CorePhoneNumber>() {
  /**
   * selectName returns a key's index in this list, so the order here must match the when branches
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("prefix", "number", "isValid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "prefix")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isValid")

  /**
   * Filled on the first read that lacks isValid. Concurrent first reads may each look it up, and
   * whichever equal result is written last stays.
   */
  @Volatile
  private var constructorRef: Constructor<CorePhoneNumber>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("CorePhoneNumber").append(')') }

  override fun fromJson(reader: JsonReader): CorePhoneNumber {
    var prefix: String? = null
    var number: String? = null
    // Only a placeholder argument when the key is absent, because the mask then makes the
    // constructor ignore it. A repeated key overwrites any earlier value, here and in the other
    // variables.
    var isValid: Boolean? = false
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          prefix = stringAdapter.fromJson(reader) ?:
              throw AdapterUtil.unexpectedNull("prefix", "prefix", reader)
        }
        1 -> {
          number = stringAdapter.fromJson(reader) ?:
              throw AdapterUtil.unexpectedNull("number", "number", reader)
        }
        2 -> {
          isValid = booleanAdapter.fromJson(reader) ?:
              throw AdapterUtil.unexpectedNull("isValid", "isValid", reader)
          // $mask is inverted
          mask0 = mask0 and 0x00000004.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffffb is -1 with only bit 2 cleared, which holds only once isValid was read. For
    // {"prefix":"+1","number":"5550100"}, mask0 stays -1, so the else branch runs with bit 2 still
    // set and the declared default for isValid applies.
    if (mask0 == 0xfffffffb.toInt()) {
      return CorePhoneNumber(
        prefix = prefix ?: throw AdapterUtil.missingProperty("prefix", "prefix", reader),
        number = number ?: throw AdapterUtil.missingProperty("number", "number", reader),
        isValid = isValid!!
      )
    } else {
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<CorePhoneNumber> =
          this.constructorRef ?:
          CorePhoneNumber::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          AdapterUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
        prefix ?: throw AdapterUtil.missingProperty("prefix", "prefix", reader),
        number ?: throw AdapterUtil.missingProperty("number", "number", reader),
        isValid,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: CorePhoneNumber?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("prefix")
    stringAdapter.toJson(writer, value.prefix)
    writer.name("number")
    stringAdapter.toJson(writer, value.number)
    writer.name("isValid")
    booleanAdapter.toJson(writer, value.isValid)
    writer.endObject()
  }
}

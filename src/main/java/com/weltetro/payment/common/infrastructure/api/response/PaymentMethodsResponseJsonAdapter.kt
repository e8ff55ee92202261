/*
 * Converts PaymentMethodsResponse to and from a JSON object with a single "payByLinks" array, and
 * hands the list elements to a Moshi list adapter. fromJson records in a bitmask whether the key
 * appeared. It then builds the object through its plain constructor or through a reflectively
 * found constructor that receives the mask. toJson always writes the key.
 */
package com.weltetro.payment.common.infrastructure.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonAdapterUtil
import java.lang.reflect.Constructor

class PaymentMethodsResponseJsonAdapter (moshi: Moshi) : JsonAdapter<PaymentMethodsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payByLinks")
  private val payByLinksAdapter: JsonAdapter<List<PayByLinksResponse>> = moshi.adapter<List<PayByLinksResponse>>(Types.newParameterizedType(List::class.java, PayByLinksResponse::class.java), emptySet(), "payByLinks")
  /**
   * Set after the first reflective lookup; if two threads race, the lookup simply runs twice.
   */
  @Volatile
  private var cachedConstructor: Constructor<PaymentMethodsResponse>? = null

  /**
   * The capacity of 44 equals the 21 + 22 + 1 characters appended.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(")
      append("PaymentMethodsResponse")
      append(')')
    }

  override fun fromJson(reader: JsonReader): PaymentMethodsResponse {
    var payByLinks: List<PayByLinksResponse>? = null
    // All bits set means no key has been seen yet; bit 0 is cleared once payByLinks is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here, so it never reaches the non-null constructor
          // argument.
          payByLinks = payByLinksAdapter.fromJson(reader) ?:
              throw JsonAdapterUtil.unexpectedNull("payByLinks", "payByLinks", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: when the key is present, -1 and 0xfffffffe gives 0xfffffffe, so the plain
    // constructor runs; when the key is absent, the mask stays -1 and the mask constructor runs.
    if (mask0 == 0xfffffffe.toInt()) {
      return PaymentMethodsResponse(
        payByLinks = payByLinks!!
      )
    } else {
      val localConstructor = this.cachedConstructor
      val constructor = localConstructor ?: PaymentMethodsResponse::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, JsonAdapterUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.cachedConstructor = it
              }
      // Set bit 0 in the mask tells this constructor that payByLinks was absent; the final null
      // fills the marker parameter.
      return constructor.newInstance(
          /* payByLinks = */ payByLinks,
          /* mask0 = */ mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: PaymentMethodsResponse?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payByLinks")
    payByLinksAdapter.toJson(writer, value.payByLinks)
    writer.endObject()
  }
}

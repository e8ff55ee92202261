/*
 * Converts CoreAlternativePricesOrderDetails to and from a JSON object with four named keys.
 * fromJson walks the object once and matches each key by its index in options. It stores each
 * value in a nullable local and builds the data class only after the object closes. toJson writes
 * the same four keys in a fixed order.
 */
package com.prirovan.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class CoreAlternativePricesOrderDetailsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CoreAlternativePricesOrderDetails>() {
  /**
   * Indexes 0 to 3 here are the branch numbers in fromJson's when, so reordering this list means
   * renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("currency",
      "finalPrice", "regularPrice", "shipping")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "currency")

  /**
   * A single Double adapter serves finalPrice, regularPrice and shipping.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "finalPrice")

  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("CoreAlternativePricesOrderDetails").append(')') }

  override fun fromJson(reader: JsonReader): CoreAlternativePricesOrderDetails {
    var currency: String? = null
    var finalPrice: Double? = null
    var regularPrice: Double? = null
    var shipping: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for any known key fails at once with unexpectedNull rather than
        // being stored.
        0 -> currency = stringAdapter.fromJson(reader) ?: throw
            JsonErrors.unexpectedNull("currency", "currency", reader)
        1 -> finalPrice = doubleAdapter.fromJson(reader) ?: throw
            JsonErrors.unexpectedNull("finalPrice", "finalPrice", reader)
        2 -> regularPrice = doubleAdapter.fromJson(reader) ?: throw
            JsonErrors.unexpectedNull("regularPrice", "regularPrice", reader)
        3 -> shipping = doubleAdapter.fromJson(reader) ?: throw
            JsonErrors.unexpectedNull("shipping", "shipping", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null and throws missingProperty. For example,
    // {"currency":"EUR","finalPrice":1.0,"regularPrice":2.0} fails on shipping. If a key repeats,
    // the last value wins.
    return CoreAlternativePricesOrderDetails(
        currency = currency ?: throw JsonErrors.missingProperty("currency", "currency", reader),
        finalPrice = finalPrice ?: throw JsonErrors.missingProperty("finalPrice", "finalPrice", reader),
        regularPrice = regularPrice ?: throw JsonErrors.missingProperty("regularPrice", "regularPrice", reader),
        shipping = shipping ?: throw JsonErrors.missingProperty("shipping", "shipping", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CoreAlternativePricesOrderDetails?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currency")
    stringAdapter.toJson(writer, value.currency)
    writer.name("finalPrice")
    doubleAdapter.toJson(writer, (value.finalPrice))
    writer.name("regularPrice")
    doubleAdapter.toJson(writer, (value.regularPrice))
    writer.name("shipping")
    doubleAdapter.toJson(writer, (value.shipping))
    writer.endObject()
  }
}

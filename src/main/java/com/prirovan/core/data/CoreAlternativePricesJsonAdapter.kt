package com.prirovan.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class CoreAlternativePricesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CoreAlternativePrices>() {
  private val options: JsonReader.Options = JsonReader.Options.of("currency",
      "finalPrice", "preFinalPrice", "unitPrice", "regularPrice")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "currency")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "finalPrice")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "preFinalPrice")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("CoreAlternativePrices").append(')') }

  /**
   * A missing regularPrice takes the constructor default (finalPrice); one sent as JSON null fails.
   */
  override fun fromJson(reader: JsonReader): CoreAlternativePrices {
    var currency: String? = null
    var finalPrice: Double? = null
    var preFinalPrice: Double? = null
    var unitPrice: Double? = null
    var regularPrice: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> currency = stringAdapter.fromJson(reader) ?: throw
            JsonErrors.unexpectedNull("currency", "currency", reader)
        1 -> finalPrice = doubleAdapter.fromJson(reader) ?: throw
            JsonErrors.unexpectedNull("finalPrice", "finalPrice", reader)
        2 -> preFinalPrice = nullableDoubleAdapter.fromJson(reader)
        3 -> unitPrice = nullableDoubleAdapter.fromJson(reader)
        4 -> regularPrice = doubleAdapter.fromJson(reader) ?: throw
            JsonErrors.unexpectedNull("regularPrice", "regularPrice", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val finalValue = finalPrice ?: throw JsonErrors.missingProperty("finalPrice", "finalPrice", reader)
    return CoreAlternativePrices(
        currency = currency ?: throw JsonErrors.missingProperty("currency", "currency", reader),
        finalPrice = finalValue,
        preFinalPrice = preFinalPrice,
        unitPrice = unitPrice,
        regularPrice = regularPrice ?: finalValue
    )
  }

  override fun toJson(writer: JsonWriter, value: CoreAlternativePrices?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currency")
    stringAdapter.toJson(writer, value.currency)
    writer.name("finalPrice")
    doubleAdapter.toJson(writer, value.finalPrice)
    writer.name("preFinalPrice")
    nullableDoubleAdapter.toJson(writer, value.preFinalPrice)
    writer.name("unitPrice")
    nullableDoubleAdapter.toJson(writer, value.unitPrice)
    writer.name("regularPrice")
    doubleAdapter.toJson(writer, value.regularPrice)
    writer.endObject()
  }
}

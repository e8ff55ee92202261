/*
 * Converts ProductHistoricPricesResponse to and from a JSON object with Moshi. fromJson walks the
 * object's keys once and matches each key by its index in options. It decodes each value with the
 * adapter for that property's type. mobileFinal and mobileRegular must be present and non-null,
 * and every other property defaults to null. toJson writes all seven keys in a fixed order through
 * the same per-type adapters.
 */
package com.weltetro.product.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
internal class ProductHistoricPricesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ProductHistoricPricesResponse>() {
  /**
   * selectName returns a key's position in this list, so this order must match the when branches
   * in fromJson; for example "mobileHistory" yields 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("currency", "mobileFinal",
      "mobileRegular", "mobileHistory", "discountPercentage", "historyDiscountPercentage",
      "discountSticker")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "currency")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "mobileFinal")

  /**
   * The boxed Double lookup lets a JSON null decode to null instead of failing, unlike the
   * primitive doubleAdapter.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "mobileHistory")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "discountPercentage")

  private val discountStickerAdapter: JsonAdapter<DiscountStickerResponse> =
      moshi.adapter(DiscountStickerResponse::class.java, emptySet(), "discountSticker")

  /**
   * The capacity of 51 is the exact length of the built text: 21 for the prefix and opening
   * bracket, 29 for the class name and 1 for the closing bracket.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("ProductHistoricPricesResponse").append(')') }

  override fun fromJson(reader: JsonReader): ProductHistoricPricesResponse {
    var currency: String? = null
    var mobileFinal: Double? = null
    var mobileRegular: Double? = null
    var mobileHistory: Double? = null
    var discountPercentage: Int? = null
    var historyDiscountPercentage: Int? = null
    var discountSticker: DiscountStickerResponse? = null
    reader.beginObject()
    // Keys may arrive in any order, and a key seen twice overwrites its earlier value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> currency = stringAdapter.fromJson(reader)
        // A mobileFinal that is present but null fails here, inside the loop; a missing key is
        // caught only after the loop.
        1 -> mobileFinal = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobileFinal",
            "mobileFinal", reader)
        2 -> mobileRegular = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "mobileRegular", "mobileRegular", reader)
        3 -> mobileHistory = nullableDoubleAdapter.fromJson(reader)
        4 -> discountPercentage = nullableIntAdapter.fromJson(reader)
        5 -> historyDiscountPercentage = nullableIntAdapter.fromJson(reader)
        6 -> discountSticker = discountStickerAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, so the name has to be skipped before its
          // value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required price that never appeared throws missingProperty here, while the optional fields
    // pass through as null.
    return ProductHistoricPricesResponse(
        currency = currency,
        mobileFinal = mobileFinal ?: throw Util.missingProperty("mobileFinal", "mobileFinal",
            reader),
        mobileRegular = mobileRegular ?: throw Util.missingProperty("mobileRegular",
            "mobileRegular", reader),
        mobileHistory = mobileHistory,
        discountPercentage = discountPercentage,
        historyDiscountPercentage = historyDiscountPercentage,
        discountSticker = discountSticker
    )
  }

  /**
   * Every key is written even when its value is null; whether such a key appears in the output
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: ProductHistoricPricesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currency")
    stringAdapter.toJson(writer, value_.currency)
    writer.name("mobileFinal")
    doubleAdapter.toJson(writer, value_.mobileFinal)
    writer.name("mobileRegular")
    doubleAdapter.toJson(writer, value_.mobileRegular)
    writer.name("mobileHistory")
    nullableDoubleAdapter.toJson(writer, value_.mobileHistory)
    writer.name("discountPercentage")
    nullableIntAdapter.toJson(writer, value_.discountPercentage)
    writer.name("historyDiscountPercentage")
    nullableIntAdapter.toJson(writer, value_.historyDiscountPercentage)
    writer.name("discountSticker")
    discountStickerAdapter.toJson(writer, value_.discountSticker)
    writer.endObject()
  }
}

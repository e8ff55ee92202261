/*
 * Reads and writes CoreApiProductHistoricPrices, requiring mobileFinal and mobileRegular while the
 * other five fields may be absent. Each JSON key is matched through the options table to a branch
 * that stores into a local variable. After the object closes, those locals feed the constructor,
 * where a missing required price fails. Separate adapters are kept for non-null doubles, nullable
 * doubles, nullable ints and the sticker, and the two discount percentages share one adapter.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoreApiProductHistoricPricesJsonAdapter(moshi: Moshi) :
    JsonAdapter<CoreApiProductHistoricPrices>() {
  /**
   * The index of each name here is the number of its branch in fromJson, so inserting or
   * reordering names requires renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("currency",
      "mobileFinal",
      "mobileRegular",
      "mobileHistory",
      "discountPercentage",
      "historyDiscountPercentage",
      "discountSticker")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "currency")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "mobileFinal")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "mobileHistory")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "discountPercentage")

  private val discountStickerAdapter: JsonAdapter<CoreApiDiscountSticker?> =
      moshi.adapter(CoreApiDiscountSticker::class.java, emptySet(), "discountSticker")

  override fun fromJson(reader: JsonReader): CoreApiProductHistoricPrices {
    var currency: String? = null
    var mobileFinal: Double? = null
    var mobileRegular: Double? = null
    var mobileHistory: Double? = null
    var discountPercentage: Int? = null
    var historyDiscountPercentage: Int? = null
    var discountSticker: CoreApiDiscountSticker? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check here, so currency stays null when the key is absent, matching its
        // nullable type.
        0 -> currency = stringAdapter.fromJson(reader)
        1 -> mobileFinal = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobileFinal",
            "mobileFinal", reader)
        2 -> mobileRegular = doubleAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("mobileRegular", "mobileRegular", reader)
        3 -> mobileHistory = nullableDoubleAdapter.fromJson(reader)
        4 -> discountPercentage = nullableIntAdapter.fromJson(reader)
        5 -> historyDiscountPercentage = nullableIntAdapter.fromJson(reader)
        // Nested sticker objects are parsed by whatever adapter the Moshi instance supplies for
        // CoreApiDiscountSticker.
        6 -> discountSticker = discountStickerAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested object or array, so reading
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For input {"mobileFinal": 9.5} the loop ends with mobileRegular still null, so construction
    // throws for mobileRegular; unknown keys alone never cause a failure.
    return CoreApiProductHistoricPrices(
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

  override fun toJson(writer: JsonWriter, value_: CoreApiProductHistoricPrices?) {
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
    // Nullable fields are passed to the writer even when null; whether the key survives in the
    // output depends on the writer's serializeNulls setting.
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

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("CoreApiProductHistoricPrices").append(')')
    }
}

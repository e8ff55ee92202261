/*
 * Reads and writes HistoricPricesResponse as JSON through Moshi, matching six known names and
 * skipping unknown ones. fromJson stores each value in a nullable local while looping over the
 * object. When it builds the result, it requires only mobileFinal and mobileRegular. The other
 * four values pass through as read and stay null when absent. The four delegate adapters are built
 * once and serve both directions.
 */
package com.weltetro.cart.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class HistoricPricesResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HistoricPricesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("currency", "mobileFinal",
      "mobileRegular", "mobileHistory", "discountPercentage", "historyDiscountPercentage")

  private val currencyAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "currency")

  /**
   * This adapter is shared by mobileFinal and mobileRegular, both non-null Double fields.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "mobileFinal")

  /**
   * javaObjectType asks for the boxed type, so a JSON null comes back as null instead of failing
   * as it would for a primitive.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "mobileHistory")

  private val nullableIntegerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "discountPercentage")

  public override fun fromJson(reader: JsonReader): HistoricPricesResponse {
    var currency: String? = null
    var mobileFinal: Double? = null
    var mobileRegular: Double? = null
    var mobileHistory: Double? = null
    var discountPercentage: Int? = null
    var historyDiscountPercentage: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // The result is stored without a null check because currency is nullable.
          currency = currencyAdapter.fromJson(reader)
        }
        1 -> {
          // A present but null mobileFinal fails at once with unexpectedNull; an absent one fails
          // after the loop with missingProperty.
          mobileFinal = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("mobileFinal",
              "mobileFinal", reader)
        }
        2 -> {
          mobileRegular = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("mobileRegular",
              "mobileRegular", reader)
        }
        3 -> {
          // The value may be null whether the name is missing or explicitly null, and the two
          // cases end up the same.
          mobileHistory = nullableDoubleAdapter.fromJson(reader)
        }
        4 -> {
          discountPercentage = nullableIntegerAdapter.fromJson(reader)
        }
        5 -> {
          historyDiscountPercentage = nullableIntegerAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // For example, {"mobileFinal":9.5,"mobileRegular":12.0} yields null currency, null
    // mobileHistory and null for both percentages.
    return HistoricPricesResponse(
        currency = currency,
        mobileFinal = mobileFinal ?: throw missingProperty("mobileFinal", "mobileFinal", reader),
        mobileRegular = mobileRegular ?: throw missingProperty("mobileRegular", "mobileRegular",
            reader),
        mobileHistory = mobileHistory,
        discountPercentage = discountPercentage,
        historyDiscountPercentage = historyDiscountPercentage
    )
  }

  public override fun toJson(writer: JsonWriter, value_: HistoricPricesResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currency")
    currencyAdapter.toJson(writer, value_.currency)
    writer.name("mobileFinal")
    doubleAdapter.toJson(writer, value_.mobileFinal)
    writer.name("mobileRegular")
    doubleAdapter.toJson(writer, value_.mobileRegular)
    writer.name("mobileHistory")
    // Nullable fields are still named here. Whether a null value appears in the output depends on
    // the writer's serializeNulls setting.
    nullableDoubleAdapter.toJson(writer, value_.mobileHistory)
    writer.name("discountPercentage")
    nullableIntegerAdapter.toJson(writer, value_.discountPercentage)
    writer.name("historyDiscountPercentage")
    nullableIntegerAdapter.toJson(writer, value_.historyDiscountPercentage)
    writer.endObject()
  }

  /**
   * The capacity is the exact length of the result: 21 characters of prefix, 22 for the type name
   * and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("HistoricPricesResponse").append(')')
  }
}

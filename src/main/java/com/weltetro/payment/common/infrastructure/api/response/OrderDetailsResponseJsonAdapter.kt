/*
 * Reads and writes OrderDetailsResponse as a JSON object of six members. fromJson decodes each
 * recognised member into a nullable local. After endObject it checks that id, storeId, currency
 * and finalPrice were present. paymentStatus and paymentMethod may be missing or null. toJson
 * writes all six names in declaration order.
 */
package com.weltetro.payment.common.infrastructure.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as AdapterUtil

class OrderDetailsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OrderDetailsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "storeId", "paymentStatus",
      "paymentMethod", "currency", "finalPrice")

  /**
   * Also decodes and encodes currency, since both are non-null strings.
   */
  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val storeIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "storeId")

  /**
   * Shared by paymentStatus and paymentMethod. A missing member and an explicit null both leave
   * the property null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "paymentStatus")

  private val finalPriceAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "finalPrice")

  override fun fromJson(reader: JsonReader): OrderDetailsResponse {
    var id: String? = null
    // Boxed so that null can mean the member has not been read yet. The missing-property checks
    // below rely on this.
    var storeId: Int? = null
    var paymentStatus: String? = null
    var paymentMethod: String? = null
    var currency: String? = null
    var finalPrice: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Members may come in any order, and a repeated name keeps its last value.
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader)
             ?: throw AdapterUtil.unexpectedNull("id", "id", reader)
        1 -> storeId = storeIdAdapter.fromJson(reader)
             ?: throw AdapterUtil.unexpectedNull("storeId", "storeId", reader)
        2 -> paymentStatus = nullableStringAdapter.fromJson(reader)
        3 -> paymentMethod = nullableStringAdapter.fromJson(reader)
        4 -> currency = idAdapter.fromJson(reader)
             ?: throw AdapterUtil.unexpectedNull("currency", "currency", reader)
        5 -> finalPrice = finalPriceAdapter.fromJson(reader)
             ?: throw AdapterUtil.unexpectedNull("finalPrice", "finalPrice", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are checked in order: id, storeId, currency, then finalPrice. The first missing
    // one is the failure reported.
    return OrderDetailsResponse(
        id = id ?: throw AdapterUtil.missingProperty("id", "id", reader),
        storeId = storeId ?: throw AdapterUtil.missingProperty("storeId", "storeId", reader),
        paymentStatus = paymentStatus,
        paymentMethod = paymentMethod,
        currency = currency ?: throw AdapterUtil.missingProperty("currency", "currency", reader),
        finalPrice = finalPrice ?: throw AdapterUtil.missingProperty("finalPrice", "finalPrice", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OrderDetailsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("storeId")
    storeIdAdapter.toJson(writer, value_.storeId)
    writer.name("paymentStatus")
    nullableStringAdapter.toJson(writer, value_.paymentStatus)
    writer.name("paymentMethod")
    nullableStringAdapter.toJson(writer, value_.paymentMethod)
    writer.name("currency")
    idAdapter.toJson(writer, value_.currency)
    writer.name("finalPrice")
    finalPriceAdapter.toJson(writer, value_.finalPrice)
    writer.endObject()
  }

  /**
   * The capacity of 42 is the exact length: 21 prefix characters, 20 of type name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(")
      append("OrderDetailsResponse")
      append(')')
    }
}

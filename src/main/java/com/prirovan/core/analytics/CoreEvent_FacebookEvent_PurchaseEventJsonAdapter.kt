/*
 * Converts FacebookEvent.PurchaseEvent objects to and from a JSON object with "valueToSum",
 * "currency" and "params", delegating each property to an adapter obtained from Moshi at
 * construction. Reading fills nullable locals in whatever order the keys arrive and skips
 * unrecognised keys. After endObject it builds the event, failing if any of the three is absent.
 * Writing emits the same three keys in a fixed order.
 */
package com.prirovan.core.analytics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CoreEvent_FacebookEvent_PurchaseEventJsonAdapter(moshi: Moshi) :
  JsonAdapter<CoreEvent.FacebookEvent.PurchaseEvent>() {
  /**
   * There is no "name" key, unlike the other FacebookEvent adapters; positions 0 to 2 drive the
   * when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("valueToSum", "currency", "params")

  private val valueToSumAdapter: JsonAdapter<Double> =
      moshi.adapter<Double>(Double::class.java, emptySet(), "valueToSum")

  /**
   * currency is read with the plain String adapter, so any string is accepted and no format is
   * checked here.
   */
  private val currencyAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "currency")

  private val paramsAdapter: JsonAdapter<Map<String, Any>> =
      moshi.adapter<Map<String, Any>>(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "params")

  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("CoreEvent.FacebookEvent.PurchaseEvent").append(')') }

  override fun fromJson(reader: JsonReader): CoreEvent.FacebookEvent.PurchaseEvent {
    var valueToSum: Double? = null
    var currency: String? = null
    var params: Map<String, Any>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> valueToSum = valueToSumAdapter.fromJson(reader) ?: throw unexpectedNull("valueToSum",
            "valueToSum", reader)
        1 -> currency = currencyAdapter.fromJson(reader) ?: throw unexpectedNull("currency",
            "currency", reader)
        2 -> params = paramsAdapter.fromJson(reader) ?: throw unexpectedNull("params", "params",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three checks run only after the object is fully read, so {"currency":"EUR","params":{}}
    // is consumed completely and then fails on valueToSum.
    return CoreEvent.FacebookEvent.PurchaseEvent(
        valueToSum = valueToSum ?: throw missingProperty("valueToSum", "valueToSum", reader),
        currency = currency ?: throw missingProperty("currency", "currency", reader),
        params = params ?: throw missingProperty("params", "params", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CoreEvent.FacebookEvent.PurchaseEvent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output key order is fixed here, independent of the order the keys were read in.
    writer.beginObject()
    writer.name("valueToSum")
    valueToSumAdapter.toJson(writer, value_.valueToSum)
    writer.name("currency")
    currencyAdapter.toJson(writer, value_.currency)
    writer.name("params")
    paramsAdapter.toJson(writer, value_.params)
    writer.endObject()
  }
}

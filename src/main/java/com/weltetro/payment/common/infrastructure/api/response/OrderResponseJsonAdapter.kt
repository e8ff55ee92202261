/*
 * Converts an order response JSON object to OrderResponse and back; the object holds a nested
 * order object and an array of options. Both nested parts are parsed and written by adapters
 * obtained from Moshi, so their own rules apply inside them. This adapter itself requires only
 * that both keys be present and non-null.
 */
package com.weltetro.payment.common.infrastructure.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class OrderResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OrderResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("order", "availableOptions")

  private val orderAdapter: JsonAdapter<OrderDetailsResponse> =
      moshi.adapter(OrderDetailsResponse::class.java, emptySet(), "order")

  /**
   * newParameterizedType builds the List<OrderOptionResponse> type, so Moshi returns a list
   * adapter that parses each array element with the OrderOptionResponse adapter. An empty array
   * gives an empty list, which is accepted.
   */
  private val availableOptionsAdapter: JsonAdapter<List<OrderOptionResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OrderOptionResponse::class.java),
          emptySet(), "availableOptions")

  public override fun fromJson(reader: JsonReader): OrderResponse {
    var order: OrderDetailsResponse? = null
    var availableOptions: List<OrderOptionResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> order = orderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order",
            reader)
        1 -> availableOptions = availableOptionsAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("availableOptions", "availableOptions", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence is checked only after endObject and in constructor order, so an object with neither
    // key fails on order first.
    return OrderResponse(
        order = order ?: throw Util.missingProperty("order", "order", reader),
        availableOptions = availableOptions ?: throw Util.missingProperty("availableOptions",
            "availableOptions", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: OrderResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("order")
    orderAdapter.toJson(writer, value.order)
    writer.name("availableOptions")
    availableOptionsAdapter.toJson(writer, value.availableOptions)
    writer.endObject()
  }

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("OrderResponse").append(')') }
}

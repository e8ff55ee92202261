/*
 * Converts CoreApiOrderComplaintRequestItem to and from a JSON object with five keys, all
 * required. Three delegate adapters cover the five properties, since both Int fields share one and
 * both String fields share another. fromJson fills nullable locals while scanning, skips unknown
 * keys and throws if any property is null or missing. toJson writes all five in declaration order.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtils

class CoreApiOrderComplaintRequestItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CoreApiOrderComplaintRequestItem>() {
  /**
   * Position in this list is the value selectName yields: orderItemId 0, requestedQty 1, reason 2,
   * resolution 3, defectDate 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("orderItemId", "requestedQty",
      "reason", "resolution", "defectDate")

  /**
   * Obtained for the primitive long type; the field name passed is used only for error reporting.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "orderItemId")

  /**
   * Shared by requestedQty and resolution, both Int; the "requestedQty" label given here does not
   * limit it to that field.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "requestedQty")

  /**
   * Shared by reason and defectDate, so defectDate stays plain text with no date parsing in this
   * adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "reason")

  /**
   * With input {"orderItemId":5,"requestedQty":1,"reason":"x","resolution":2}, the loop ends
   * without a defectDate, so the constructor call throws missingProperty for defectDate after
   * endObject.
   */
  override fun fromJson(reader: JsonReader): CoreApiOrderComplaintRequestItem? {
    var orderItemId: Long? = null
    var requestedQty: Int? = null
    var reason: String? = null
    var resolution: Int? = null
    var defectDate: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> orderItemId = longAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("orderItemId", "orderItemId", reader)
        1 -> requestedQty = intAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("requestedQty",
            "requestedQty", reader)
        2 -> reason = stringAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("reason",
            "reason", reader)
        3 -> resolution = intAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("resolution",
            "resolution", reader)
        4 -> defectDate = stringAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("defectDate",
            "defectDate", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CoreApiOrderComplaintRequestItem(
        orderItemId = orderItemId ?: throw JsonUtils.missingProperty("orderItemId", "orderItemId",
            reader),
        requestedQty = requestedQty ?: throw JsonUtils.missingProperty("requestedQty",
            "requestedQty", reader),
        reason = reason ?: throw JsonUtils.missingProperty("reason", "reason", reader),
        resolution = resolution ?: throw JsonUtils.missingProperty("resolution", "resolution",
            reader),
        defectDate = defectDate ?: throw JsonUtils.missingProperty("defectDate", "defectDate",
            reader)
    )
  }

  /**
   * Refuses null; callers writing optional items must wrap this adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: CoreApiOrderComplaintRequestItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("orderItemId")
    longAdapter.toJson(writer, value_.orderItemId)
    writer.name("requestedQty")
    intAdapter.toJson(writer, value_.requestedQty)
    writer.name("reason")
    stringAdapter.toJson(writer, value_.reason)
    writer.name("resolution")
    intAdapter.toJson(writer, value_.resolution)
    writer.name("defectDate")
    stringAdapter.toJson(writer, value_.defectDate)
    writer.endObject()
  }

  /**
   * Capacity 54 matches the string exactly: 21 characters of prefix, 32 of class name and 1
   * closing parenthesis.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("CoreApiOrderComplaintRequestItem").append(')') }
}

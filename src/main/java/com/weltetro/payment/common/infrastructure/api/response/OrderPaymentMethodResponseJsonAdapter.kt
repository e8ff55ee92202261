/*
 * Converts one payment-method JSON object to OrderPaymentMethodResponse and back. fromJson walks
 * the object key by key and matches each name against options by position. It sends each value to
 * the adapter for that field's type. Only title and disabled must be present and non-null; the
 * other five fields may be absent or null. toJson writes all seven keys in a fixed order using the
 * same adapters.
 */
package com.weltetro.payment.common.infrastructure.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class OrderPaymentMethodResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderPaymentMethodResponse>() {
  /**
   * selectName returns the index of the matched key in this list, so the order here must match the
   * numbered branches in fromJson; an unlisted key yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("method", "title", "logo",
      "disabled", "disabledReason", "minAmount", "maxAmount")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "method")

  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "disabled")

  /**
   * javaObjectType asks for the boxed Double, whose adapter accepts JSON null, so minAmount and
   * maxAmount can be null.
   */
  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "minAmount")

  public override fun fromJson(reader: JsonReader): OrderPaymentMethodResponse {
    var method: String? = null
    var title: String? = null
    var logo: String? = null
    var disabled: Boolean? = null
    var disabledReason: String? = null
    var minAmount: Double? = null
    var maxAmount: Double? = null
    reader.beginObject()
    // If a key appears twice, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> method = stringAdapter.fromJson(reader)
        1 -> title = titleAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("title", "title", reader)
        2 -> logo = stringAdapter.fromJson(reader)
        3 -> disabled = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("disabled", "disabled", reader)
        4 -> disabledReason = stringAdapter.fromJson(reader)
        5 -> minAmount = doubleAdapter.fromJson(reader)
        6 -> maxAmount = doubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked only after the whole object is read, so {"title":"x"} fails here
    // on disabled, while absent optional fields stay null.
    return OrderPaymentMethodResponse(
        method = method,
        title = title ?: throw Util.missingProperty("title", "title", reader),
        logo = logo,
        disabled = disabled ?: throw Util.missingProperty("disabled", "disabled", reader),
        disabledReason = disabledReason,
        minAmount = minAmount,
        maxAmount = maxAmount
    )
  }

  public override fun toJson(writer: JsonWriter, value: OrderPaymentMethodResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null optional fields are still handed to their adapters; whether their keys appear depends
    // on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("method")
    stringAdapter.toJson(writer, value.method)
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.name("logo")
    stringAdapter.toJson(writer, value.logo)
    writer.name("disabled")
    booleanAdapter.toJson(writer, value.disabled)
    writer.name("disabledReason")
    stringAdapter.toJson(writer, value.disabledReason)
    writer.name("minAmount")
    doubleAdapter.toJson(writer, value.minAmount)
    writer.name("maxAmount")
    doubleAdapter.toJson(writer, value.maxAmount)
    writer.endObject()
  }

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("OrderPaymentMethodResponse").append(')') }
}

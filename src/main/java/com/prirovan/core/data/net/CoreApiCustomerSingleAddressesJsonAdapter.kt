/*
 * Converts a CoreApiCustomerSingleAddresses to and from a JSON object with "shipping" and
 * "billing" keys. One CoreApiAddress adapter, resolved from Moshi at construction, handles both
 * keys. fromJson collects each address in a local variable and skips unknown keys. After the
 * object closes it throws if either address was null or missing. toJson writes shipping before
 * billing.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoreApiCustomerSingleAddressesJsonAdapter(
   moshi: Moshi
) : JsonAdapter<CoreApiCustomerSingleAddresses>() {
  private val options: JsonReader.Options = JsonReader.Options.of("shipping", "billing")

  /**
   * Both keys share this adapter, and "shipping" is only the field name passed to the lookup.
   */
  private val addressAdapter: JsonAdapter<CoreApiAddress> = moshi.adapter(CoreApiAddress::class.java,
      emptySet(), "shipping")

  override fun fromJson(reader: JsonReader): CoreApiCustomerSingleAddresses {
    var shipping: CoreApiAddress? = null
    var billing: CoreApiAddress? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> shipping = addressAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shipping",
            "shipping", reader)

        // A repeated "billing" key overwrites the earlier value; only an explicit null throws
        // here.
        1 -> billing = addressAdapter.fromJson(reader) ?: throw Util.unexpectedNull("billing",
            "billing", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CoreApiCustomerSingleAddresses(
        shipping = shipping ?: throw Util.missingProperty("shipping", "shipping", reader),
        billing = billing ?: throw Util.missingProperty("billing", "billing", reader)
    )
  }

  /**
   * A null value throws, so callers that need null output must use a null-safe wrapper, as the
   * message says.
   */
  override fun toJson(writer: JsonWriter, value: CoreApiCustomerSingleAddresses?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("shipping")
    addressAdapter.toJson(writer, value.shipping)
    writer.name("billing")
    addressAdapter.toJson(writer, value.billing)
    writer.endObject()
  }

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("CoreApiCustomerSingleAddresses").append(')')
  }
}

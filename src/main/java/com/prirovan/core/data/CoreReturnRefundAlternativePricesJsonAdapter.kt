/*
 * Reads and writes CoreReturnRefundAlternativePrices as a JSON object, delegating each value to a
 * per-type adapter taken from the given Moshi. fromJson matches names by index against options and
 * tracks in mask0 whether unitPrice appeared. That bit decides between the plain constructor and a
 * cached synthetic defaults constructor. toJson writes the same five names in a fixed order.
 */
package com.prirovan.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CoreReturnRefundAlternativePricesJsonAdapter(moshi: Moshi) :
  JsonAdapter<CoreReturnRefundAlternativePrices>() {
  /**
   * The when branches in fromJson rely on this order, so selectName returns 3 for "unitPrice" and
   * 4 for "currency".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("totalRequested", "totalApproved",
      "totalByStatus", "unitPrice", "currency")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "totalRequested")

  /**
   * Boxed Double lookup, so unitPrice can carry null, unlike the three required totals.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
      "unitPrice")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "currency")

  @Volatile
  private var constructorCache: Constructor<CoreReturnRefundAlternativePrices>? = null

  override fun fromJson(reader: JsonReader): CoreReturnRefundAlternativePrices {
    reader.beginObject()
    var totalRequested: Double? = null
    var totalApproved: Double? = null
    var totalByStatus: Double? = null
    var unitPrice: Double? = null
    var currency: String? = null
    // Every bit set means use the default; only bit 3 (unitPrice) is ever cleared.
    var mask0: Int = 0xffffffff.toInt()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required field throws unexpectedNull here, separate from the
        // missingProperty error for an absent key; repeated keys keep the last value.
        0 -> totalRequested = doubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("totalRequested", "totalRequested", reader)
        1 -> totalApproved = doubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("totalApproved", "totalApproved", reader)
        2 -> totalByStatus = doubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("totalByStatus", "totalByStatus", reader)
        3 -> {
          // A JSON null is accepted and still counts as present.
          unitPrice = nullableDoubleAdapter.fromJson(reader)
          // unitPrice was read, so clear its default bit (parameter index 3)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> currency = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("currency", "currency", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With "unitPrice" present, even as null, mask0 equals 0xfffffff7 and the direct path runs;
    // without it mask0 stays -1, so the reflective path lets Kotlin apply the null default.
    return if (mask0 == 0xfffffff7.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      CoreReturnRefundAlternativePrices(
          totalRequested = totalRequested ?: throw Util.missingProperty("totalRequested", "totalRequested",
              reader),
          totalApproved = totalApproved ?: throw Util.missingProperty("totalApproved", "totalApproved", reader),
          totalByStatus = totalByStatus ?: throw Util.missingProperty("totalByStatus", "totalByStatus", reader),
          unitPrice = unitPrice,
          currency = currency ?: throw Util.missingProperty("currency", "currency", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (includes all parameters, even if primitives)
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CoreReturnRefundAlternativePrices> =
          this.constructorCache ?: CoreReturnRefundAlternativePrices::class.java.getDeclaredConstructor(
          Double::class.javaPrimitiveType, Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
          Double::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorCache = it }
      // The five values come first, then mask0 choosing which defaults apply, then null for the
      // marker slot.
      localConstructor.newInstance(
        totalRequested ?: throw Util.missingProperty("totalRequested", "totalRequested", reader),
        totalApproved ?: throw Util.missingProperty("totalApproved", "totalApproved", reader),
        totalByStatus ?: throw Util.missingProperty("totalByStatus", "totalByStatus", reader),
        unitPrice,
        currency ?: throw Util.missingProperty("currency", "currency", reader),
        mask0,
        null
      )
    }
  }

  /**
   * Only non-null values are accepted; nullable callers need nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: CoreReturnRefundAlternativePrices?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("totalRequested")
    doubleAdapter.toJson(writer, value.totalRequested)
    writer.name("totalApproved")
    doubleAdapter.toJson(writer, value.totalApproved)
    writer.name("totalByStatus")
    doubleAdapter.toJson(writer, value.totalByStatus)
    writer.name("unitPrice")
    // The unitPrice name is written even for a null value, leaving null handling to
    // nullableDoubleAdapter and the writer.
    nullableDoubleAdapter.toJson(writer, value.unitPrice)
    writer.name("currency")
    stringAdapter.toJson(writer, value.currency)
    writer.endObject()
  }

  /**
   * 55 is only the builder's initial capacity.
   */
  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("CoreReturnRefundAlternativePrices").append(')') }
}

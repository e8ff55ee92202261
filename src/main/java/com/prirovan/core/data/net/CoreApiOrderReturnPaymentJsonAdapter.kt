/*
 * Converts CoreApiOrderReturnPayment to and from JSON. Three properties are required, while
 * alternativePrices is optional with a default of null. fromJson records in mask0 whether that key
 * appeared and chooses between the primary constructor and Kotlin's default-argument constructor,
 * which is found by reflection and cached in constructorRef. toJson always writes all four keys.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class CoreApiOrderReturnPaymentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CoreApiOrderReturnPayment>() {
  private val options: JsonReader.Options = JsonReader.Options.of("isPaid", "fee", "exemptionFee",
      "alternativePrices")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isPaid")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "fee")

  /**
   * Decoding of the nested object is handed to whichever adapter Moshi supplies for that class.
   */
  private val pricesAdapter: JsonAdapter<CoreApiOrderReturnPaymentAlternativePrices> =
      moshi.adapter(CoreApiOrderReturnPaymentAlternativePrices::class.java, emptySet(),
      "alternativePrices")

  @Volatile
  private var constructorRef: Constructor<CoreApiOrderReturnPayment>? = null

  override fun fromJson(reader: JsonReader): CoreApiOrderReturnPayment {
    var isPaid: Boolean? = null
    var fee: Double? = null
    var exemptionFee: Double? = null
    var alternativePrices: CoreApiOrderReturnPaymentAlternativePrices? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> isPaid = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPaid", "isPaid",
            reader)
        1 -> fee = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fee", "fee", reader)
        2 -> exemptionFee = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exemptionFee",
            "exemptionFee", reader)
        3 -> {
          // No null check here: an explicit null is accepted and still clears the bit, so it
          // reaches the primary constructor as null.
          alternativePrices = pricesAdapter.fromJson(reader)
          // Clears bit 3 (0x8), the fourth parameter, turning -1 into 0xfffffff7.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example {"isPaid":true,"fee":2.5,"exemptionFee":0} leaves mask0 at -1 and takes the else
    // branch, whereas the same object with "alternativePrices":null added matches and calls the
    // constructor directly.
    if (mask0 == 0xfffffff7.toInt()) {
      return CoreApiOrderReturnPayment(
          isPaid = isPaid ?: throw Util.missingProperty("isPaid", "isPaid", reader),
          fee = fee ?: throw Util.missingProperty("fee", "fee", reader),
          exemptionFee = exemptionFee ?: throw Util.missingProperty("exemptionFee", "exemptionFee",
              reader),
          alternativePrices = alternativePrices
      )
    } else {
      val localConstructor: Constructor<CoreApiOrderReturnPayment> = this.constructorRef ?:
          CoreApiOrderReturnPayment::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
          CoreApiOrderReturnPaymentAlternativePrices::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // With bit 3 still set the constructor uses the declared default for alternativePrices, and
      // the final null fills the DefaultConstructorMarker slot.
      return localConstructor.newInstance(
          isPaid ?: throw Util.missingProperty("isPaid", "isPaid", reader),
          fee ?: throw Util.missingProperty("fee", "fee", reader),
          exemptionFee ?: throw Util.missingProperty("exemptionFee", "exemptionFee", reader),
          alternativePrices,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CoreApiOrderReturnPayment?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isPaid")
    booleanAdapter.toJson(writer, value_.isPaid)
    writer.name("fee")
    doubleAdapter.toJson(writer, value_.fee)
    writer.name("exemptionFee")
    doubleAdapter.toJson(writer, value_.exemptionFee)
    writer.name("alternativePrices")
    pricesAdapter.toJson(writer, value_.alternativePrices)
    writer.endObject()
  }

  /**
   * 47 matches the output length: 21 prefix characters, a 25-character type name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("CoreApiOrderReturnPayment").append(')') }
}

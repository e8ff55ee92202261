/*
 * Turns JSON objects into WishlistProductAlternativePricesResponse and back. fromJson stores each
 * known key in a local, requires currency and finalPrice, and records in mask0 which optional
 * prices appeared. If all five appeared, it calls the primary constructor directly. Otherwise it
 * reflectively calls a constructor that also takes the mask; that constructor is looked up once
 * and kept in constructorCache. toJson emits all seven names in declaration order.
 */
package com.weltetro.wishlist.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as PaymentType
import java.lang.reflect.Constructor

public class WishlistProductAlternativePricesResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WishlistProductAlternativePricesResponse>() {
  /**
   * Each name's position here is its branch number in fromJson's when, and branches 2 to 6 clear
   * bits 2 to 6 of mask0. Reordering this list means changing both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("currency", "finalPrice",
      "unitRegularPrice", "unitFinalPrice", "regularPrice", "mobileFinalPrice",
      "mobileRegularPrice")

  private val currencyAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "currency")

  private val finalPriceAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "finalPrice")

  /**
   * One nullable Double adapter serves all five optional prices, and a null it returns is stored
   * as is, whereas a null finalPrice is rejected.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
      "unitRegularPrice")

  @Volatile
  private var constructorCache: Constructor<WishlistProductAlternativePricesResponse>? = null

  public override fun fromJson(reader: JsonReader): WishlistProductAlternativePricesResponse {
    // Each cleared bit marks an optional parameter that was present in the JSON.
    var mask0 = -1
    var currency: String? = null
    var finalPrice: Double? = null
    var unitRegularPrice: Double? = null
    var unitFinalPrice: Double? = null
    var regularPrice: Double? = null
    var mobileFinalPrice: Double? = null
    var mobileRegularPrice: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> currency = currencyAdapter.fromJson(reader) ?: throw PaymentType.unexpectedNull("currency",
            "currency", reader)
        1 -> finalPrice = finalPriceAdapter.fromJson(reader) ?: throw PaymentType.unexpectedNull("finalPrice",
            "finalPrice", reader)
        2 -> {
          unitRegularPrice = nullableDoubleAdapter.fromJson(reader)
          // Example: an object with only unitRegularPrice leaves mask0 = 0xfffffffb. A JSON null
          // that is present still clears its bit.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          unitFinalPrice = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          regularPrice = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          mobileFinalPrice = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          mobileRegularPrice = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff83 has exactly bits 2 to 6 cleared, so this branch runs only when all five optional
    // keys were seen. Bits 0 and 1 stand for the required fields and are never cleared.
    if (mask0 == 0xffffff83.toInt()) {
      return WishlistProductAlternativePricesResponse(
        currency = currency ?: throw PaymentType.missingProperty("currency", "currency", reader),
        finalPrice = finalPrice ?: throw PaymentType.missingProperty("finalPrice", "finalPrice", reader),
        unitRegularPrice = unitRegularPrice,
        unitFinalPrice = unitFinalPrice,
        regularPrice = regularPrice,
        mobileFinalPrice = mobileFinalPrice,
        mobileRegularPrice = mobileRegularPrice,
      )
    } else {
      // Missing optional values are filled in by the synthetic defaults constructor.
      val localConstructor: Constructor<WishlistProductAlternativePricesResponse> =
          this.constructorCache ?: WishlistProductAlternativePricesResponse::class.java.getDeclaredConstructor(
              String::class.java, Double::class.java, Double::class.javaObjectType,
              Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
              Double::class.javaObjectType, Int::class.java, PaymentType.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorCache = it }
      // Arguments follow the looked-up signature: the seven values, then mask0, whose set bits
      // mark the parameters to default, then null for the marker. A missing currency or finalPrice
      // still throws before the reflective call.
      return localConstructor.newInstance(
        currency ?: throw PaymentType.missingProperty("currency", "currency", reader),
        finalPrice ?: throw PaymentType.missingProperty("finalPrice", "finalPrice", reader),
        unitRegularPrice,
        unitFinalPrice,
        regularPrice,
        mobileFinalPrice,
        mobileRegularPrice,
        mask0,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter,
      value_: WishlistProductAlternativePricesResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currency")
    currencyAdapter.toJson(writer, value_.currency)
    writer.name("finalPrice")
    finalPriceAdapter.toJson(writer, value_.finalPrice)
    writer.name("unitRegularPrice")
    // A null optional price is written as a JSON null, so whether its key appears depends on the
    // writer's serializeNulls setting.
    nullableDoubleAdapter.toJson(writer, value_.unitRegularPrice)
    writer.name("unitFinalPrice")
    nullableDoubleAdapter.toJson(writer, value_.unitFinalPrice)
    writer.name("regularPrice")
    nullableDoubleAdapter.toJson(writer, value_.regularPrice)
    writer.name("mobileFinalPrice")
    nullableDoubleAdapter.toJson(writer, value_.mobileFinalPrice)
    writer.name("mobileRegularPrice")
    nullableDoubleAdapter.toJson(writer, value_.mobileRegularPrice)
    writer.endObject()
  }

  /**
   * 62 = 21 prefix characters + 40 for the class name + 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("WishlistProductAlternativePricesResponse").append(')')
  }
}

/*
 * Converts JSON objects to and from DeliveryMethodAlternativePricesResponse with Moshi, reading
 * four known names and skipping any others. fromJson collects each value into a local, then builds
 * the object in one of two ways. If price was read, it calls the ordinary constructor. If price is
 * absent, it calls the reflective defaults constructor, so price falls back to its declared
 * default. The delegate adapters and the cached constructor are created once per adapter and
 * shared by every call.
 */
package com.weltetro.cart.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class DeliveryMethodAlternativePricesResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DeliveryMethodAlternativePricesResponse>() {
  /**
   * selectName returns the index of a name in this list, so the when branches in fromJson must
   * keep the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("currency", "price",
      "nonFreeShippingPrice", "freeShippingSubtotal")

  private val currencyAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "currency")

  /**
   * This single Double adapter parses and writes price, nonFreeShippingPrice and
   * freeShippingSubtotal.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "price")

  /**
   * The constructor is looked up on the first fromJson call that lacks price and reused
   * afterwards. Volatile makes the cached value visible across threads, and if two threads race,
   * the lookup simply runs twice.
   */
  @Volatile
  private var constructorCache: Constructor<DeliveryMethodAlternativePricesResponse>? = null

  public override fun fromJson(reader: JsonReader): DeliveryMethodAlternativePricesResponse {
    var price: Double? = 0.0
    reader.beginObject()
    // In the defaults constructor's mask, a set bit means that parameter takes its default, so -1
    // starts with every parameter defaulted.
    var mask0 = -1
    var currency: String? = null
    var nonFreeShippingPrice: Double? = null
    var freeShippingSubtotal: Double? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its whole value keeps the reader aligned on the next name,
          // even when the value is a nested object or array.
          reader.skipValue()
        }
        0 -> {
          currency = currencyAdapter.fromJson(reader)
          if (currency == null) {
            // A present but null currency fails here, while an absent one fails after the loop
            // with missingProperty.
            throw unexpectedNull("currency", "currency", reader)
          }
        }
        1 -> {
          // Clearing bit 1, the position of price, marks price as supplied, so the mask becomes
          // 0xFFFFFFFD.
          price = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("price", "price", reader)
          // Force non-null as the compiler doesn't yet understand that mask0 will only be 0xFFFFFFFD if we've checked price already
          mask0 = 0xFFFFFFFD.toInt()
        }
        2 -> {
          nonFreeShippingPrice = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("nonFreeShippingPrice", "nonFreeShippingPrice", reader)
        }
        3 -> {
          freeShippingSubtotal = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("freeShippingSubtotal", "freeShippingSubtotal", reader)
        }
      }
    }
    reader.endObject()
    // This branch runs only when price appeared in the JSON, so price!! holds a parsed value.
    if (mask0 == 0xFFFFFFFD.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return DeliveryMethodAlternativePricesResponse(
          currency = currency ?: throw missingProperty("currency", "currency", reader),
          price = price!!,
          nonFreeShippingPrice = nonFreeShippingPrice ?: throw missingProperty("nonFreeShippingPrice", "nonFreeShippingPrice", reader),
          freeShippingSubtotal = freeShippingSubtotal ?: throw missingProperty("freeShippingSubtotal", "freeShippingSubtotal", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (includes DefaultConstructorMarker)
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<DeliveryMethodAlternativePricesResponse> =
          this.constructorCache ?:
          DeliveryMethodAlternativePricesResponse::class.java.getDeclaredConstructor(String::class.java, Double::class.java, Double::class.java, Double::class.java, Int::class.javaPrimitiveType, DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
      // For example, JSON without price leaves mask0 at -1, so bit 1 stays set and the constructor
      // replaces the placeholder 0.0 with price's declared default. The other fields still throw
      // missingProperty when absent.
      return localConstructor.newInstance(
          currency ?: throw missingProperty("currency", "currency", reader),
          price,
          nonFreeShippingPrice ?: throw missingProperty("nonFreeShippingPrice", "nonFreeShippingPrice", reader),
          freeShippingSubtotal ?: throw missingProperty("freeShippingSubtotal", "freeShippingSubtotal", reader),
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: DeliveryMethodAlternativePricesResponse?):
      Unit {
    // Null is rejected instead of written. Wrapping the adapter with nullSafe() makes it emit JSON
    // null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currency")
    currencyAdapter.toJson(writer, value_.currency)
    writer.name("price")
    doubleAdapter.toJson(writer, value_.price)
    writer.name("nonFreeShippingPrice")
    doubleAdapter.toJson(writer, value_.nonFreeShippingPrice)
    writer.name("freeShippingSubtotal")
    doubleAdapter.toJson(writer, value_.freeShippingSubtotal)
    writer.endObject()
  }

  /**
   * The capacity is the exact length of the result: 21 characters of prefix, 39 for the type name
   * and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("DeliveryMethodAlternativePricesResponse")
          .append(')')
  }
}

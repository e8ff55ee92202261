/*
 * Converts CartDeliveryMethodResponse to and from JSON with Moshi. fromJson matches each key
 * against options and reads its value with a delegate adapter for that type. It then checks the
 * required fields and builds the object. toJson writes all eight fields in a fixed order. A
 * bitmask records whether logo was read, and that choice picks either the plain constructor or the
 * one that fills in defaults.
 */
package com.weltetro.cart.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as AdapterUtils
import java.lang.reflect.Constructor

class CartDeliveryMethodResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CartDeliveryMethodResponse>() {
  /**
   * Key order must match the indices in the when below. selectName returns the position of the
   * matched name, or -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "title", "method", "price", "nonFreeShippingPrice", "freeShippingSubtotal", "description",
      "alternativePrices", "logo")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val doubleAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.java, emptySet(), "price")

  /**
   * Uses the boxed Double type, so a JSON null decodes to null instead of failing.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "freeShippingSubtotal")

  private val alternativePricesAdapter: JsonAdapter<DeliveryMethodAlternativePricesResponse?>
      = moshi.adapter(DeliveryMethodAlternativePricesResponse::class.java, emptySet(),
      "alternativePrices")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "logo")

  /**
   * Caches the reflective constructor used when logo is absent. It is volatile so other threads
   * see it once set; a race at worst repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<CartDeliveryMethodResponse>? = null

  override fun fromJson(reader: JsonReader): CartDeliveryMethodResponse {
    var title: String? = null
    var method: String? = null
    var price: Double? = null
    var nonFreeShippingPrice: Double? = null
    var freeShippingSubtotal: Double? = null
    var description: String? = null
    var alternativePrices: DeliveryMethodAlternativePricesResponse? = null
    var logo: String? = null
    // Each bit marks a constructor parameter still to be defaulted, and all bits start set. Bit 7
    // (0x80) belongs to logo, the eighth parameter and the only one with a default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // For a required field, an explicit JSON null throws here, while an absent key is caught
        // after the loop. A repeated key overwrites the earlier value.
        0 -> title = stringAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("title", "title", reader)
        1 -> method = stringAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("method", "method", reader)
        2 -> price = doubleAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("price", "price", reader)
        3 -> nonFreeShippingPrice = doubleAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("nonFreeShippingPrice",
            "nonFreeShippingPrice", reader)
        4 -> {
          // Nullable fields without defaults stay null both when absent and when sent as null.
          freeShippingSubtotal = nullableDoubleAdapter.fromJson(reader)
        }
        5 -> description = stringAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("description", "description", reader)
        6 -> alternativePrices = alternativePricesAdapter.fromJson(reader)
        7 -> {
          // An explicit null logo still counts as present, so null is passed rather than the
          // default.
          logo = nullableStringAdapter.fromJson(reader)
          // logo was present, so clear its default bit
          mask0 = mask0 and 0xffffff7f.toInt()
        }
      }
    }
    reader.endObject()
    // Example: when logo is present, -1 with 0x80 cleared gives 0xffffff7f, so this branch runs.
    // When logo is absent, the mask stays -1 and control falls through to the constructor that
    // fills in defaults.
    if (mask0 == 0xffffff7f.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return CartDeliveryMethodResponse(
          title = title ?: throw AdapterUtils.missingProperty("title", "title", reader),
          method = method ?: throw AdapterUtils.missingProperty("method", "method", reader),
          price = price ?: throw AdapterUtils.missingProperty("price", "price", reader),
          nonFreeShippingPrice = nonFreeShippingPrice ?: throw AdapterUtils.missingProperty("nonFreeShippingPrice",
              "nonFreeShippingPrice", reader),
          freeShippingSubtotal = freeShippingSubtotal,
          description = description ?: throw AdapterUtils.missingProperty("description", "description", reader),
          alternativePrices = alternativePrices,
          logo = logo
      )
    }
    // Use the synthetic constructor that fills in defaults, looked up once and cached
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<CartDeliveryMethodResponse> = this.constructorRef ?:
        CartDeliveryMethodResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java, Double::class.java, Double::class.java, Double::class.javaObjectType, String::class.java, DeliveryMethodAlternativePricesResponse::class.java, String::class.java, Int::class.javaPrimitiveType, AdapterUtils.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    // mask0 tells the synthetic constructor to substitute logo's default for the bit still set.
    // The trailing null fills the marker parameter of the looked-up signature. Required fields
    // still throw missingProperty here.
    return localConstructor.newInstance(
        title ?: throw AdapterUtils.missingProperty("title", "title", reader),
        method ?: throw AdapterUtils.missingProperty("method", "method", reader),
        price ?: throw AdapterUtils.missingProperty("price", "price", reader),
        nonFreeShippingPrice ?: throw AdapterUtils.missingProperty("nonFreeShippingPrice", "nonFreeShippingPrice", reader),
        freeShippingSubtotal,
        description ?: throw AdapterUtils.missingProperty("description", "description", reader),
        alternativePrices,
        logo,
        mask0,
        null
    )
  }

  /**
   * Rejects a null top-level value. Every field name is written, and each value goes through the
   * same delegate adapter used for reading.
   */
  override fun toJson(writer: JsonWriter, value_: CartDeliveryMethodResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("method")
    stringAdapter.toJson(writer, value_.method)
    writer.name("price")
    doubleAdapter.toJson(writer, value_.price)
    writer.name("nonFreeShippingPrice")
    doubleAdapter.toJson(writer, value_.nonFreeShippingPrice)
    writer.name("freeShippingSubtotal")
    nullableDoubleAdapter.toJson(writer, value_.freeShippingSubtotal)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("alternativePrices")
    alternativePricesAdapter.toJson(writer, value_.alternativePrices)
    writer.name("logo")
    nullableStringAdapter.toJson(writer, value_.logo)
    writer.endObject()
  }

  /**
   * The capacity of 48 equals the built text's length: 21 for the prefix, 26 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(48) {
    append("GeneratedJsonAdapter(").append("CartDeliveryMethodResponse").append(')')
  }


}

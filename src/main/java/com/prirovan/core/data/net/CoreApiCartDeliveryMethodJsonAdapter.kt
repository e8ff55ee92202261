/*
 * Converts CoreApiCartDeliveryMethod to and from a JSON object with eight keys named like its
 * properties. fromJson collects each value into a local, skips unknown keys, and tracks in mask0
 * whether logo was seen. When logo was present, it calls the normal constructor. Otherwise it
 * calls, through reflection, the Kotlin constructor that fills in default arguments. That
 * constructor is looked up once and cached in constructorRef. toJson always writes all eight keys
 * in declaration order.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "DEPRECATION_ERROR")
internal class CoreApiCartDeliveryMethodJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CoreApiCartDeliveryMethod>() {
  /**
   * The position of each name is its branch number in fromJson, so the two lists must keep the
   * same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "method", "price",
      "nonFreeShippingPrice", "freeShippingSubtotal", "description", "alternativePrices", "logo")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "price")

  /**
   * javaObjectType gives the boxed Double, so the adapter can yield null. price and
   * nonFreeShippingPrice instead use the primitive adapter and reject null.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "freeShippingSubtotal")

  private val alternativePricesAdapter: JsonAdapter<CoreApiDeliveryMethodAlternativePrices?> =
      moshi.adapter(CoreApiDeliveryMethodAlternativePrices::class.java, emptySet(),
      "alternativePrices")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "logo")

  /**
   * The cache is volatile so one thread's lookup is visible to others. Two first calls at once may
   * each look it up, but both find the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<CoreApiCartDeliveryMethod>? = null

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("CoreApiCartDeliveryMethod").append(')') }

  override fun fromJson(reader: JsonReader): CoreApiCartDeliveryMethod {
    var title: String? = null
    var method: String? = null
    var price: Double? = null
    var nonFreeShippingPrice: Double? = null
    var freeShippingSubtotal: Double? = null
    var description: String? = null
    var alternativePrices: CoreApiDeliveryMethodAlternativePrices? = null
    var logo: String? = null
    // Every bit starts set, meaning "use the default". Only bit 7, logo's parameter position, is
    // ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        1 -> {
          method = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("method", "method",
              reader)
        }
        2 -> {
          price = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
              reader)
        }
        3 -> {
          nonFreeShippingPrice = doubleAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("nonFreeShippingPrice", "nonFreeShippingPrice", reader)
        }
        4 -> {
          // Nullable with no default, so both a JSON null and a missing key leave it null without
          // error. alternativePrices behaves the same way.
          freeShippingSubtotal = nullableDoubleAdapter.fromJson(reader)
        }
        5 -> {
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "description", reader)
        }
        6 -> {
          alternativePrices = alternativePricesAdapter.fromJson(reader)
        }
        7 -> {
          logo = nullableStringAdapter.fromJson(reader)
          // logo was present, so clear its default bit
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, input containing "logo" ends with mask0 = -129 and takes this branch. Input
    // without it keeps mask0 = -1 and goes to the defaults constructor.
    if (mask0 == -129) {
      return CoreApiCartDeliveryMethod(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        method = method ?: throw Util.missingProperty("method", "method", reader),
        price = price ?: throw Util.missingProperty("price", "price", reader),
        nonFreeShippingPrice = nonFreeShippingPrice ?:
            throw Util.missingProperty("nonFreeShippingPrice", "nonFreeShippingPrice", reader),
        freeShippingSubtotal = freeShippingSubtotal,
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        alternativePrices = alternativePrices,
        logo = logo
      )
    } else {
      // Parameter types must match the properties in order, with primitive double for the two
      // required prices. They are followed by the int mask and the marker type that Kotlin's
      // default-argument constructor takes.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: CoreApiCartDeliveryMethod::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
          Double::class.javaObjectType, String::class.java,
          CoreApiDeliveryMethodAlternativePrices::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Required values are still checked for absence here. Passing mask0 with bit 7 set lets the
      // class apply its own logo default, and the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          title ?: throw Util.missingProperty("title", "title", reader),
          method ?: throw Util.missingProperty("method", "method", reader),
          price ?: throw Util.missingProperty("price", "price", reader),
          nonFreeShippingPrice ?:
              throw Util.missingProperty("nonFreeShippingPrice", "nonFreeShippingPrice", reader),
          freeShippingSubtotal,
          description ?: throw Util.missingProperty("description", "description", reader),
          alternativePrices,
          logo,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every key even when its value is null, passing nulls to the nullable adapters; a null
   * object itself needs the nullSafe wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: CoreApiCartDeliveryMethod?) {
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
}

/*
 * Converts CoreProductReturn to and from a JSON object with the keys "product" and
 * "returnRefundAlternativePrices", passing each value to a child adapter that the Moshi instance
 * supplies. fromJson reads the keys in any order and notes in a bit mask whether the second key
 * appeared. If it did, the object is built with the plain constructor. If not, a reflective
 * constructor is looked up once, cached in constructorRef, and given the mask so the class applies
 * its own default. toJson always writes both keys, in a fixed order.
 */
package com.prirovan.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

public class CoreProductReturnJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CoreProductReturn>() {
  /**
   * selectName returns the position of the current key in this list: 0 for "product", 1 for
   * "returnRefundAlternativePrices", and -1 for any other key.
   */
  private val options: Options = Options.of("product", "returnRefundAlternativePrices")

  private val productAdapter: JsonAdapter<CoreCartProduct> = moshi.adapter(CoreCartProduct::class.java, emptySet(),
      "product")

  private val returnRefundAlternativePricesAdapter: JsonAdapter<CoreReturnRefundAlternativePrices?> =
      moshi.adapter(CoreReturnRefundAlternativePrices::class.java, emptySet(),
      "returnRefundAlternativePrices")

  /**
   * Filled in on the first read that lacks the second key, then reused. If two threads race, each
   * looks up the same constructor and stores it, so the result is the same either way.
   */
  @Volatile
  private var constructorRef: Constructor<CoreProductReturn>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("CoreProductReturn").append(')')
    }

  override fun fromJson(reader: JsonReader): CoreProductReturn {
      var product: CoreCartProduct? = null
      var returnRefundAlternativePrices: CoreReturnRefundAlternativePrices? = null
    // Every bit starts set. Only bit 1 is ever cleared, and only when the second key is read, even
    // if its value is null.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for product fails here. A key that is missing altogether is caught
        // after the loop. If the key repeats, the last value wins.
        0 -> product = productAdapter.fromJson(reader) ?: throw Util.unexpectedNull("product",
            "product", reader)

        1 -> {
          returnRefundAlternativePrices = returnRefundAlternativePricesAdapter.fromJson(reader)
          // Clear bit 1: returnRefundAlternativePrices was present
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // -1 with bit 1 cleared is 0xFFFFFFFD. So the direct path runs exactly when the second key was
    // seen, and the fallback runs with a mask of -1 when it was not.
    if (mask0 == 0xFFFFFFFD.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return CoreProductReturn(
          product = product ?: throw Util.missingProperty("product", "product", reader),
          returnRefundAlternativePrices = returnRefundAlternativePrices
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          CoreProductReturn::class.java.getDeclaredConstructor(CoreCartProduct::class.java,
          CoreReturnRefundAlternativePrices::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
            this@CoreProductReturnJsonAdapter.constructorRef = this
          }
      // The mask tells the constructor which parameters to replace with their defaults. The
      // trailing null fills the marker parameter from the lookup above.
      return localConstructor.newInstance(
          product ?: throw Util.missingProperty("product", "product", reader),
          returnRefundAlternativePrices,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: CoreProductReturn?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("product")
    productAdapter.toJson(writer, value_.product)
    writer.name("returnRefundAlternativePrices")
    returnRefundAlternativePricesAdapter.toJson(writer, value_.returnRefundAlternativePrices)
    writer.endObject()
  }
}

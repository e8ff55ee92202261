/*
 * Converts CoreApiCategoryProductsFilters to and from a JSON object with six optional keys, using
 * one Moshi adapter per value type, each built once at construction. fromJson reads keys in any
 * order into local variables and skips unknown ones. It then builds the object either directly or
 * through a default-filling constructor found by reflection, depending on whether the
 * exchange-rate key was seen. That constructor is cached in constructorRef after the first lookup.
 * toJson always writes all six names in a fixed order.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as PaymentType
import java.lang.reflect.Constructor

internal class CoreApiCategoryProductsFiltersJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CoreApiCategoryProductsFilters>() {
  public override fun toString(): String = "GeneratedJsonAdapter(${"CoreApiCategoryProductsFilters"})"

  /**
   * Key order here fixes the indexes that selectName returns, so it must match the branches of the
   * when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("priceFrom", "priceTo", "colors",
      "sizes", "featureTypeFeatures", "alternativePricesExchangeRate")


  /**
   * Serves both priceFrom and priceTo, since both are nullable Doubles and need no separate
   * adapter.
   */
  private val priceFromAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.java,
      emptySet(), "priceFrom")


  private val colorsAdapter: JsonAdapter<List<CoreApiProductsFiltersColor>?> =
      moshi.adapter<List<CoreApiProductsFiltersColor>?>(Types.newParameterizedType(List::class.java,
      CoreApiProductsFiltersColor::class.java), emptySet(), "colors")


  private val sizesAdapter: JsonAdapter<List<CoreApiProductsFiltersData>?> =
      moshi.adapter<List<CoreApiProductsFiltersData>?>(Types.newParameterizedType(List::class.java,
      CoreApiProductsFiltersData::class.java), emptySet(), "sizes")


  private val featureTypeFeaturesAdapter: JsonAdapter<List<CoreApiProductsFiltersDynamic>?> =
      moshi.adapter<List<CoreApiProductsFiltersDynamic>?>(Types.newParameterizedType(List::class.java,
      CoreApiProductsFiltersDynamic::class.java), emptySet(), "featureTypeFeatures")


  private val alternativePricesExchangeRateAdapter:
      JsonAdapter<CoreApiAlternativePricesExchangeRate?> =
      moshi.adapter<CoreApiAlternativePricesExchangeRate?>(CoreApiAlternativePricesExchangeRate::class.java,
      emptySet(), "alternativePricesExchangeRate")



  /**
   * Set by the first fromJson call that needs the default-filling constructor; concurrent callers
   * may each look it up, and either result is kept.
   */
  @Volatile
  private var constructorRef: Constructor<CoreApiCategoryProductsFilters>? = null

  public override fun fromJson(reader: JsonReader): CoreApiCategoryProductsFilters {
    var priceFrom: Double? = null
    var priceTo: Double? = null
    var colors: List<CoreApiProductsFiltersColor>? = null
    var sizes: List<CoreApiProductsFiltersData>? = null
    var featureTypeFeatures: List<CoreApiProductsFiltersDynamic>? = null
    var alternativePricesExchangeRate: CoreApiAlternativePricesExchangeRate? = null
    // All 32 bits start set. Only bit 5, for the sixth constructor parameter
    // alternativePricesExchangeRate, is ever cleared, and a set bit tells the generated
    // constructor to use that parameter's declared default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> priceFrom = priceFromAdapter.fromJson(reader)
        1 -> priceTo = priceFromAdapter.fromJson(reader)
        2 -> colors = colorsAdapter.fromJson(reader)
        3 -> sizes = sizesAdapter.fromJson(reader)
        4 -> featureTypeFeatures = featureTypeFeaturesAdapter.fromJson(reader)
        // The bit is cleared even when the JSON value is null, so an explicit null is passed
        // through instead of the default.
        5 -> {
          alternativePricesExchangeRate =
              alternativePricesExchangeRateAdapter.fromJson(reader)
          // $mask is the set of bit flags (0 = RESET) indicating the fields that have been set.
          // 0xffffffdf = 11111111111111111111111111011111
          mask0 = mask0 and 0xffffffdf.toInt()
        }
      }
    }
    reader.endObject()
    // Example: {"priceFrom":5.0} leaves mask0 at -1, which differs from 0xffffffdf, so the else
    // branch runs and alternativePricesExchangeRate gets its default. Adding
    // "alternativePricesExchangeRate":null makes mask0 equal 0xffffffdf, and the direct call
    // receives null.
    if (mask0 == 0xffffffdf.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return CoreApiCategoryProductsFilters(
          priceFrom = priceFrom,
          priceTo = priceTo,
          colors = colors,
          sizes = sizes,
          featureTypeFeatures = featureTypeFeatures,
          alternativePricesExchangeRate = alternativePricesExchangeRate
      )
    } else {
      // The parameter list mirrors Kotlin's synthetic defaults constructor: the six property
      // types, then the Int mask, then the marker type, which is why null is passed last to
      // newInstance.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CoreApiCategoryProductsFilters> =
          this.constructorRef ?:
          CoreApiCategoryProductsFilters::class.java.getDeclaredConstructor(Double::class.javaObjectType,
              Double::class.javaObjectType, List::class.java, List::class.java, List::class.java,
              CoreApiAlternativePricesExchangeRate::class.java, Int::class.javaPrimitiveType,
              PaymentType.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          priceFrom,
          priceTo,
          colors,
          sizes,
          featureTypeFeatures,
          alternativePricesExchangeRate,
          mask0,
          null
      )
    }
  }

  /**
   * A null value is rejected outright; callers that may hold null need the nullSafe wrapper named
   * in the message.
   */
  public override fun toJson(writer: JsonWriter, value_: CoreApiCategoryProductsFilters?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("priceFrom")
    priceFromAdapter.toJson(writer, value_.priceFrom)
    writer.name("priceTo")
    priceFromAdapter.toJson(writer, value_.priceTo)
    writer.name("colors")
    colorsAdapter.toJson(writer, value_.colors)
    writer.name("sizes")
    sizesAdapter.toJson(writer, value_.sizes)
    writer.name("featureTypeFeatures")
    featureTypeFeaturesAdapter.toJson(writer, value_.featureTypeFeatures)
    writer.name("alternativePricesExchangeRate")
    alternativePricesExchangeRateAdapter.toJson(writer, value_.alternativePricesExchangeRate)
    writer.endObject()
  }
}
